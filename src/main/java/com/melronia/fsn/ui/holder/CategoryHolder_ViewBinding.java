/*
 * Binding for CategoryHolder that resolves the recycler_view_category list from the source layout.
 * The holder declares no field to receive it.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class CategoryHolder_ViewBinding implements Unbinder {
  private CategoryHolder target;

  @UiThread
  public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
    // The lookup throws if recycler_view_category is absent from source or is not a RecyclerView.
    RecyclerView recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_category, "field 'recyclerViewCategory'", RecyclerView.class);
    // The holder has no field to bind the view to
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}

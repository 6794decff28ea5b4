/*
 * Binding for CategoryChildHolder that resolves the iv_checked image view from the source layout.
 * The holder declares no field to receive it.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class CategoryChildHolder_ViewBinding implements Unbinder {
  private CategoryChildHolder target;

  @UiThread
  public CategoryChildHolder_ViewBinding(CategoryChildHolder target, View source) {
    // The lookup throws if iv_checked is absent from source or is not an ImageView.
    ImageView ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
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

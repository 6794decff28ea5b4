/*
 * Binding for CategoryFilterHolder that resolves the tv_filter text view from the source layout.
 * The holder declares no field to receive it.
 */
package com.melronia.fsn.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class CategoryFilterHolder_ViewBinding implements Unbinder {
  private CategoryFilterHolder target;

  @UiThread
  public CategoryFilterHolder_ViewBinding(CategoryFilterHolder target, View source) {
    // The lookup throws if tv_filter is absent from source or is not a TextView.
    TextView tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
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

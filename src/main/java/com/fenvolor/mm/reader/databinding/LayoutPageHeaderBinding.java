/*
 * Exposes the header's back arrow and title as final public fields; the protected constructor lets
 * ViewDataBinding record the root, then keeps both views for the binding's life.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the page header (back arrow and title) that activity_about_us includes (layout
 * layout_page_header) that its code reads; PageHeaderLayoutBinding fills them.
 */
public abstract class LayoutPageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  protected LayoutPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    // Both views are stored as received, with no null check behind the @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}

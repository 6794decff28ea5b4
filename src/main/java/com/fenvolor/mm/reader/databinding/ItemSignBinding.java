/*
 * Gives callers direct field access to the six views of one sign-in day row, so no one looks them
 * up by id; a subclass passes each view to the constructor, and ViewDataBinding keeps the root and
 * the binding component.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of one day of the sign-in strip (layout item_sign) that its code reads; SignItemBinding
 * fills them.
 */
public abstract class ItemSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imCoupon;

  @NonNull
  public final ShapeTextView signIndicator;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ShapeTextView tvLeftLine;

  @NonNull
  public final ShapeTextView tvRightLine;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field tracking
   * from it; each view must already be found in _root, since the fields are final and marked
   * non-null.
   */
  protected ItemSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imCoupon, ShapeTextView signIndicator, TextView tvCount, TextView tvDay,
      ShapeTextView tvLeftLine, ShapeTextView tvRightLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCoupon = imCoupon;
    this.signIndicator = signIndicator;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvLeftLine = tvLeftLine;
    this.tvRightLine = tvRightLine;
  }
}

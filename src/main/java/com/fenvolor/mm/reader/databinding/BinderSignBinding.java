/*
 * Exposes the sign-in card's day list, rule text and sign button as final fields. The constructor
 * stores them unchanged after setting up ViewDataBinding with the observed-field count.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the daily sign-in card (layout binder_sign) that its code reads; SignBinderBinding
 * fills them.
 */
public abstract class BinderSignBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSignDays;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final ShapeTextView tvSign;

  /**
   * The subclass must pass a ShapeTextView for tvSign, since the field type allows nothing else.
   */
  protected BinderSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSignDays, TextView tvRule, ShapeTextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSignDays = rvSignDays;
    this.tvRule = tvRule;
    this.tvSign = tvSign;
  }
}

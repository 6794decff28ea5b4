/*
 * Keeps typed references to the four views of a dialog layout, which a concrete subclass passes
 * in; no data is bound here.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogNewUserWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final ShapeLinearLayout linearLayout;

  @NonNull
  public final ShapeRelativeLayout relativeLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order (linear layout, relative layout, title, action button) differs from the
   * field order, so callers must pass the views in exactly this sequence.
   */
  protected DialogNewUserWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout linearLayout, ShapeRelativeLayout relativeLayout, TextView tvTitle,
      ShapeTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.tvTitle = tvTitle;
  }
}

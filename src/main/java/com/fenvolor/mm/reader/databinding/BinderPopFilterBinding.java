/*
 * Holds a single ShapeTextView reference for a data-bound layout; a concrete subclass finds that
 * view and passes it up through the constructor.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class BinderPopFilterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvText;

  protected BinderPopFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }
}

/*
 * Holds the offline page's retry button as a final field; a subclass finds the view and passes it
 * in, along with the binding component, root and observed-field count that go to ViewDataBinding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the reader page shown when a chapter could not be loaded: the retry button.
 */
public abstract class OfflinePageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnRetry;

  protected OfflinePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }
}

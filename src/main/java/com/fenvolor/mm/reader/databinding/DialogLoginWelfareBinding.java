/*
 * Keeps the welfare dialog's log-in image and close image as final fields, each stored once by the
 * constructor.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the log-in welfare dialog (layout dialog_login_welfare) that its code reads;
 * LoginWelfareDialogBinding fills them.
 */
public abstract class DialogLoginWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imToLogin;

  @NonNull
  public final ImageView ivClose;

  /**
   * Both parameters are ImageViews, so swapping imToLogin and ivClose compiles without error; keep
   * this order.
   */
  protected DialogLoginWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imToLogin, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imToLogin = imToLogin;
    this.ivClose = ivClose;
  }
}

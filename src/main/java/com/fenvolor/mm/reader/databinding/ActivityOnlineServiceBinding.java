/*
 * Abstract base binding holding five views of the online-service screen as public final fields:
 * two ImageViews and three TextViews, each set once from the constructor argument of the same
 * name.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the online-service screen (layout activity_online_service) that its code reads;
 * OnlineServiceActivityBinding fills them.
 */
public abstract class ActivityOnlineServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvStep1;

  protected ActivityOnlineServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivGif, TextView tvCopy, TextView tvNotify, TextView tvStep1) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored as given. Views of the same type could be swapped by a subclass without
    // a compile error, so the parameter order matters.
    this.ivBack = ivBack;
    this.ivGif = ivGif;
    this.tvCopy = tvCopy;
    this.tvNotify = tvNotify;
    this.tvStep1 = tvStep1;
  }
}

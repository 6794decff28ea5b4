/*
 * Holds five views of one layout as final fields: a FrameLayout, an ImageView, a RelativeLayout
 * and two TextViews. The class is abstract, so a subclass finds the views and passes them to the
 * protected constructor. That constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then stores each view.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNovelListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Each argument goes into the field of the same name; tvTitle and tvSubtitle are both TextViews,
   * so passing them swapped would still compile.
   */
  protected ActivityNovelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivIcon, RelativeLayout rlContent, TextView tvTitle,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }
}

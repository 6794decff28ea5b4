/*
 * Exposes the cover and three text views of a recommended book row as final fields, each assigned
 * once in the constructor.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a recommended book row on the sign-in screen (layout binder_daily_recommend) that its
 * code reads; DailyRecommendBinderBinding fills them in this parameter order.
 */
public abstract class BinderDailyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters run ivCover, tvName, tvDesc, tvDetail, which is not the field declaration order.
   * Callers must follow this parameter order; the three TextViews share a type, so a mix-up still
   * compiles.
   */
  protected BinderDailyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvName, TextView tvDesc, TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
  }
}

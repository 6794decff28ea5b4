/*
 * Holds eight views of a rule screen as final fields: a background View, four ImageViews, a Space
 * and two TextViews. A subclass finds the views and passes them to the protected constructor,
 * which forwards the binding component, root and local field count to ViewDataBinding and then
 * stores each argument under its own name.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRuleBaseBinding extends ViewDataBinding {
  /**
   * bgView is typed as a plain View, so a subclass may pass a view of any kind for it.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imMain;

  @NonNull
  public final ImageView imVipTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView textActivityRule;

  @NonNull
  public final TextView tvRule;

  protected ActivityRuleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ImageView imBg, ImageView imMain, ImageView imVipTip, ImageView ivBack,
      Space spaceView, TextView textActivityRule, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.imBg = imBg;
    this.imMain = imMain;
    this.imVipTip = imVipTip;
    this.ivBack = ivBack;
    this.spaceView = spaceView;
    this.textActivityRule = textActivityRule;
    this.tvRule = tvRule;
  }
}

/*
 * Holds nine views of a home header as final fields, among them an AppBarLayout, a Banner, a
 * SmartRefreshLayout, a RecyclerView and two ShapeTextViews. A subclass passes the views to the
 * protected constructor. That constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then stores the views.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dalreto.base.ui.widget.banner.Banner;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner bv;

  @NonNull
  public final FrameLayout deleteBar;

  @NonNull
  public final ImageView imToSign;

  @NonNull
  public final ImageView imNewUserWelfare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShelfBooks;

  @NonNull
  public final ShapeTextView tvEditBookshelf;

  @NonNull
  public final ShapeTextView tvSearch;

  /**
   * Views arrive in the alphabetical order of the parameter names. tvAction and tvSecondAction
   * share a type, so passing them swapped would still compile.
   */
  protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Banner banner, FrameLayout flHeader, ImageView ivAvatar,
      ImageView ivBackground, SmartRefreshLayout refreshLayout, RecyclerView rvContent,
      ShapeTextView tvAction, ShapeTextView tvSecondAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Most parameters are stored under other names: banner in bv, flHeader in deleteBar, ivAvatar
    // in imToSign, ivBackground in imNewUserWelfare, rvContent in rvShelfBooks, tvAction in
    // tvEditBookshelf and tvSecondAction in tvSearch. Callers read the field names.
    this.bv = banner;
    this.deleteBar = flHeader;
    this.imToSign = ivAvatar;
    this.imNewUserWelfare = ivBackground;
    this.refreshLayout = refreshLayout;
    this.rvShelfBooks = rvContent;
    this.tvEditBookshelf = tvAction;
    this.tvSearch = tvSecondAction;
  }
}

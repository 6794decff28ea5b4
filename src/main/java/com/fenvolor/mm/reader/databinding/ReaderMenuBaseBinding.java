/*
 * Holds eighteen views of a reader menu layout as final fields. Among them are two top bars, two
 * bottom LinearLayouts, a ProgressBar, an ImageButton, an ImageView, a FrameLayout, nine TextViews
 * and one ShapeTextView. The class is abstract, so a subclass finds the views and passes them to
 * the protected constructor. That constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then stores each one.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class ReaderMenuBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnListen;

  @NonNull
  public final FrameLayout flReaderSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RelativeLayout readAblTopMenu;

  @NonNull
  public final ConstraintLayout readAblTopSubMenu;

  @NonNull
  public final LinearLayout readLlBottomMenu;

  @NonNull
  public final TextView readTvAutoRead;

  @NonNull
  public final TextView readTvBrightness;

  @NonNull
  public final TextView readTvCategory;

  @NonNull
  public final TextView readTvNightMode;

  @NonNull
  public final TextView readTvSetting;

  @NonNull
  public final TextView tvBookLabel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final ShapeTextView tvJoinBookshelf;

  @NonNull
  public final TextView tvJoinShelf;

  /**
   * Parameters come in alphabetical field order and each is stored unchanged in the field of the
   * same name, so a subclass must pass views in that order. Nine of them are TextViews, so a
   * misordered argument among those still compiles.
   */
  protected ReaderMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnListen, FrameLayout flReaderSetting, ImageView ivBack,
      LinearLayout llBottomMenu, ProgressBar pbDownload, RelativeLayout readAblTopMenu,
      ConstraintLayout readAblTopSubMenu, LinearLayout readLlBottomMenu, TextView readTvAutoRead,
      TextView readTvBrightness, TextView readTvCategory, TextView readTvNightMode,
      TextView readTvSetting, TextView tvBookLabel, TextView tvDetail, TextView tvDownload,
      ShapeTextView tvJoinBookshelf, TextView tvJoinShelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnListen = btnListen;
    this.flReaderSetting = flReaderSetting;
    this.ivBack = ivBack;
    this.llBottomMenu = llBottomMenu;
    this.pbDownload = pbDownload;
    this.readAblTopMenu = readAblTopMenu;
    this.readAblTopSubMenu = readAblTopSubMenu;
    this.readLlBottomMenu = readLlBottomMenu;
    this.readTvAutoRead = readTvAutoRead;
    this.readTvBrightness = readTvBrightness;
    this.readTvCategory = readTvCategory;
    this.readTvNightMode = readTvNightMode;
    this.readTvSetting = readTvSetting;
    this.tvBookLabel = tvBookLabel;
    this.tvDetail = tvDetail;
    this.tvDownload = tvDownload;
    // tvJoinBookshelf is a ShapeTextView while tvJoinShelf is a plain TextView; they are two
    // separate views with similar names.
    this.tvJoinBookshelf = tvJoinBookshelf;
    this.tvJoinShelf = tvJoinShelf;
  }
}

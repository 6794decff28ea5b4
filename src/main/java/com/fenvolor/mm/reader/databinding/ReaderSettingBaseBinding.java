/*
 * Holds seventeen views of a reader settings panel as final fields. Among them are a CardView, a
 * ShapeFrameLayout, two RecyclerViews, two ImageViews, a LinearLayout, three ShapeRelativeLayouts,
 * a SeekBar, a CheckBox and five TextViews. A subclass finds the views and passes them to the
 * protected constructor. That constructor first forwards the binding component, root and local
 * field count to ViewDataBinding, then stores the views.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeFrameLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;

public abstract class ReaderSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBrightness;

  @NonNull
  public final ShapeFrameLayout flPageMode;

  @NonNull
  public final RecyclerView gvTheme;

  @NonNull
  public final ImageView ivLightHigh;

  @NonNull
  public final ImageView ivLightLow;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final ShapeRelativeLayout rlFontType;

  @NonNull
  public final ShapeRelativeLayout rlPageMode;

  @NonNull
  public final ShapeRelativeLayout rlSystemLight;

  @NonNull
  public final RecyclerView rvPageMode;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final CheckBox switchBrightness;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvFontIncrease;

  @NonNull
  public final TextView tvFontReduce;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvPageMode;

  /**
   * Arguments come in field-name order. gvTheme and rvPageMode are both RecyclerViews, and
   * rlFontType, rlPageMode and rlSystemLight are three ShapeRelativeLayouts in a row, so a
   * misplaced one compiles and binds the wrong view.
   */
  protected ReaderSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBrightness, ShapeFrameLayout flPageMode, RecyclerView gvTheme,
      ImageView ivLightHigh, ImageView ivLightLow, LinearLayout llFontSize,
      ShapeRelativeLayout rlFontType, ShapeRelativeLayout rlPageMode,
      ShapeRelativeLayout rlSystemLight, RecyclerView rvPageMode, SeekBar sbBrightness,
      CheckBox toggleBrightness, TextView tvFont, TextView tvFontIncrease, TextView tvFontReduce,
      TextView tvFontSize, TextView tvPageMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBrightness = cardBrightness;
    this.flPageMode = flPageMode;
    this.gvTheme = gvTheme;
    this.ivLightHigh = ivLightHigh;
    this.ivLightLow = ivLightLow;
    this.llFontSize = llFontSize;
    this.rlFontType = rlFontType;
    this.rlPageMode = rlPageMode;
    this.rlSystemLight = rlSystemLight;
    this.rvPageMode = rvPageMode;
    // Two parameters are stored under other names: sbBrightness becomes seekBarBrightness, and
    // toggleBrightness becomes switchBrightness, typed CheckBox. Every other argument keeps its
    // own name.
    this.seekBarBrightness = sbBrightness;
    this.switchBrightness = toggleBrightness;
    this.tvFont = tvFont;
    this.tvFontIncrease = tvFontIncrease;
    this.tvFontReduce = tvFontReduce;
    this.tvFontSize = tvFontSize;
    this.tvPageMode = tvPageMode;
  }
}

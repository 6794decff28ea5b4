/*
 * Abstract base binding that exposes the favourite-tag screen's views as public final fields:
 * tvCommit, tvJumpGender and six tag views. All of them are ShapeTextView except tvJumpGender, a
 * plain TextView. The constructor stores each argument as given, so a subclass must pass the views
 * in its parameter order. The six ShapeTextView tags share one type, so a swap there would compile
 * and go unnoticed.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the favourite-tag screen (layout activity_favorite_tag) that its code reads;
 * FavoriteTagActivityBinding fills them.
 */
public abstract class ActivityFavoriteTagBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvCommit;

  @NonNull
  public final TextView tvJumpGender;

  @NonNull
  public final ShapeTextView tvTag1;

  @NonNull
  public final ShapeTextView tvTag2;

  @NonNull
  public final ShapeTextView tvTag3;

  @NonNull
  public final ShapeTextView tvTag4;

  @NonNull
  public final ShapeTextView tvTag5;

  @NonNull
  public final ShapeTextView tvTag6;

  protected ActivityFavoriteTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvCommit, TextView tvJumpGender, ShapeTextView tvTag1, ShapeTextView tvTag2,
      ShapeTextView tvTag3, ShapeTextView tvTag4, ShapeTextView tvTag5, ShapeTextView tvTag6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommit = tvCommit;
    this.tvJumpGender = tvJumpGender;
    // The tags are six separate fields, tvTag1 to tvTag6, rather than an array, so code reaches
    // each one by name.
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
    this.tvTag6 = tvTag6;
  }
}

/*
 * Stores the sixteen views of the reader's title page as final public fields, so page code can
 * fill them directly. After ViewDataBinding takes the component, root and observed-field count,
 * the constructor does nothing else. The fields are set once and never reassigned, and their types
 * fix what a subclass must pass, for example a StarRatingBar for rbScore and an ExpandableTextView
 * for tvProfile.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeFrameLayout;
import com.melronia.fsn.widget.expandabletextview.ExpandableTextView;
import com.velnodex.base.view.StarRatingBar;

/**
 * Views of the book's title page in the reader: cover, name and info, score and popularity, category
 * rank, profile with its detail link, and the swipe hint.
 */
public abstract class CoverPageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout fl1;

  @NonNull
  public final ShapeFrameLayout fl2;

  @NonNull
  public final ImageView imDir;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final StarRatingBar rbScore;

  @NonNull
  public final TextView tvBookInfo;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCategoryRank;

  @NonNull
  public final TextView tvDetailView;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvPopularityUnit;

  @NonNull
  public final ExpandableTextView tvProfile;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so any view type at that position is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * The sixteen view parameters follow the field order. Nine of them share the type TextView, so
   * passing two of those in swapped positions still compiles.
   */
  protected CoverPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout fl1, ShapeFrameLayout fl2, ImageView imDir, ImageView ivCover,
      StarRatingBar rbScore, TextView tvBookInfo, TextView tvBookName, TextView tvCategoryRank,
      TextView tvDetailView, TextView tvDir, TextView tvPopularity, TextView tvPopularityUnit,
      ExpandableTextView tvProfile, TextView tvScore, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.imDir = imDir;
    this.ivCover = ivCover;
    this.rbScore = rbScore;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvCategoryRank = tvCategoryRank;
    this.tvDetailView = tvDetailView;
    this.tvDir = tvDir;
    this.tvPopularity = tvPopularity;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvProfile = tvProfile;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }
}

/*
 * Keeps typed references to the seven views of a novel list row; a concrete subclass finds them
 * and passes them up, and no data is bound here.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class NovelListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookDes;

  @NonNull
  public final ShapeTextView tvCategory;

  @NonNull
  public final ShapeTextView tvPopularity;

  @NonNull
  public final TextView tvCompleteStatus;

  /**
   * The parameters follow the field order, so a subclass passes cover, rank, name, description,
   * category, popularity and completion status in that sequence; category and popularity must be
   * ShapeTextViews.
   */
  protected NovelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookCover, TextView tvRank, TextView tvBookName, TextView tvBookDes,
      ShapeTextView tvCategory, ShapeTextView tvPopularity, TextView tvCompleteStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCover = bookCover;
    this.tvRank = tvRank;
    this.tvBookName = tvBookName;
    this.tvBookDes = tvBookDes;
    this.tvCategory = tvCategory;
    this.tvPopularity = tvPopularity;
    this.tvCompleteStatus = tvCompleteStatus;
  }
}

/*
 * Keeps typed references to a ranking screen's views: a card, a radio group with three buttons,
 * five text views and the ExposureFrameLayout root, all supplied by a concrete subclass. The root
 * is a public field here, so the subclass reads it after this constructor has run.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.melronia.fsn.ui.fragment.recommend.ExposureFrameLayout;

public abstract class RankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRank;

  @NonNull
  public final android.widget.RadioButton radioFilterCompleted;

  @NonNull
  public final android.widget.RadioButton radioFilterContinue;

  @NonNull
  public final NestRadioGroup radioFilterGroup;

  @NonNull
  public final android.widget.RadioButton radioFilterNone;

  @NonNull
  public final ExposureFrameLayout rootLayout;

  @NonNull
  public final TextView tvCompleteRank;

  @NonNull
  public final TextView tvNewBookRank;

  @NonNull
  public final TextView tvPopularityRank;

  @NonNull
  public final TextView tvPrivateMadeTitle;

  @NonNull
  public final TextView tvRecommendRank;

  /**
   * The parameter order differs from the field order: card, group, then the completed, continue
   * and none buttons, the root, and the complete, new book, popularity, title and recommend texts.
   * A subclass must pass the views in exactly this sequence.
   */
  protected RankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRank, NestRadioGroup radioFilterGroup,
      android.widget.RadioButton radioFilterCompleted,
      android.widget.RadioButton radioFilterContinue, android.widget.RadioButton radioFilterNone,
      ExposureFrameLayout rootLayout, TextView tvCompleteRank, TextView tvNewBookRank,
      TextView tvPopularityRank, TextView tvPrivateMadeTitle, TextView tvRecommendRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRank = cardRank;
    this.radioFilterGroup = radioFilterGroup;
    this.radioFilterCompleted = radioFilterCompleted;
    this.radioFilterContinue = radioFilterContinue;
    this.radioFilterNone = radioFilterNone;
    this.rootLayout = rootLayout;
    this.tvCompleteRank = tvCompleteRank;
    this.tvNewBookRank = tvNewBookRank;
    this.tvPopularityRank = tvPopularityRank;
    this.tvPrivateMadeTitle = tvPrivateMadeTitle;
    this.tvRecommendRank = tvRecommendRank;
  }
}

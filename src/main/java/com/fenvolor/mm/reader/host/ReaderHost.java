/*
 * Gives the bookmark list page typed, final references to its views, filled once through the
 * constructor. groupMarkList is a ConstraintLayout Group, so setting its visibility shows or hides
 * every view it references at once. That lets page code switch between the list and the llEmpty
 * state with two calls.
 */
package com.fenvolor.mm.reader.host;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of delegate_label_list, the reader's bookmark list: the count, the list, its dividers and
 * the empty state. LabelListDelegate is its page delegate.
 */
public abstract class ReaderHost extends ViewDataBinding {
  @NonNull
  public final Group groupMarkList;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvLabelGuide;

  @NonNull
  public final TextView tvNoLabel;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final View tvUnderLine1;

  @NonNull
  public final View tvUnderLine2;

  /**
   * Each view argument is stored in the field of the same name, and arguments of the same type are
   * matched only by their position.
   */
  protected ReaderHost(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupMarkList, LinearLayout llEmpty, RecyclerView rvLabelList, TextView tvLabelGuide,
      TextView tvNoLabel, TextView tvTotalLabel, View tvUnderLine1, View tvUnderLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupMarkList = groupMarkList;
    this.llEmpty = llEmpty;
    this.rvLabelList = rvLabelList;
    this.tvLabelGuide = tvLabelGuide;
    this.tvNoLabel = tvNoLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.tvUnderLine1 = tvUnderLine1;
    this.tvUnderLine2 = tvUnderLine2;
  }
}

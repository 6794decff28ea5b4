/*
 * Holds the recharge page's button, package list and four text lines as final fields, each
 * assigned once in the constructor after ViewDataBinding is set up.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the reader's recharge page: the chapter title, sub title and account line, the package
 * list, the recharge button and the agreement line.
 */
public abstract class DelegateRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnRecharge;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Four plain TextView parameters come in a row (account info, agreement, chapter title, sub
   * title), so the compiler cannot catch two of them passed in the wrong order.
   */
  protected DelegateRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnRecharge, RecyclerView rvRecharge, TextView tvAccountInfo,
      TextView tvAgreement, TextView tvChapterTitle, TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.rvRecharge = rvRecharge;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAgreement = tvAgreement;
    this.tvChapterTitle = tvChapterTitle;
    this.tvSubTitle = tvSubTitle;
  }
}

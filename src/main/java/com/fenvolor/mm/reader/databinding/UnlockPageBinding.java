/*
 * Holds a locked chapter page's views as final fields: two bar views, title, content and label
 * texts, and recharge and ad-unlock ShapeTextViews. The constructor forwards the component, root
 * and observed-field count to ViewDataBinding and stores each view. A subclass supplies the views
 * in the parameter order bgBottomBar, bgTopBar, tvAdUnlock, tvContent, tvLabel, tvRecharge,
 * tvTitle.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of a locked chapter page: title, the visible part of the text, the label between its two
 * bars, and the recharge and ad-unlock buttons.
 */
public abstract class UnlockPageBinding extends ViewDataBinding {
  @NonNull
  public final View bgBottomBar;

  @NonNull
  public final View bgTopBar;

  @NonNull
  public final ShapeTextView tvAdUnlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ShapeTextView tvRecharge;

  @NonNull
  public final TextView tvTitle;

  protected UnlockPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBottomBar, View bgTopBar, ShapeTextView tvAdUnlock, TextView tvContent,
      TextView tvLabel, ShapeTextView tvRecharge, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottomBar = bgBottomBar;
    this.bgTopBar = bgTopBar;
    this.tvAdUnlock = tvAdUnlock;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvRecharge = tvRecharge;
    this.tvTitle = tvTitle;
  }
}

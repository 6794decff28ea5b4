/*
 * Holds the four views of the chapter unlock dialog as final fields, set once by the constructor.
 * Besides storing them, the only work is handing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the dialog that offers to unlock chapters by watching an ad: close, the chapter count,
 * the watch button and the countdown line.
 */
public abstract class ChapterUnlockDialogBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnToWatchAd;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Parameters come in the same order as the fields, so a subclass passes the watch button first
   * and the countdown text last.
   */
  protected ChapterUnlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnToWatchAd, ImageView imClose, TextView tvChapterCount,
      TextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToWatchAd = btnToWatchAd;
    this.imClose = imClose;
    this.tvChapterCount = tvChapterCount;
    this.tvCountdown = tvCountdown;
  }
}

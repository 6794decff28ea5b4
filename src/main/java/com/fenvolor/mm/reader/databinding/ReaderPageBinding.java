/*
 * Holds the ad page's views as final fields: a background view, the ad FrameLayout inside a
 * CardView, a close image, a free-reading ShapeTextView and a next-page text. A subclass finds the
 * views and passes them to the constructor along with the binding component, root and
 * observed-field count. The constructor forwards those last three to ViewDataBinding and stores
 * each view unchanged.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of the reader's ad page: a tinted background, the card holding the ad container and its
 * close button, the "next" action and the link to ad-free reading.
 */
public abstract class ReaderPageBinding extends ViewDataBinding {
  @NonNull
  public final View adBackground;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imCloseAd;

  @NonNull
  public final ShapeTextView tvFreeReader;

  @NonNull
  public final TextView tvNotifyNext;

  protected ReaderPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adBackground, FrameLayout adContainer, CardView cardView, ImageView imCloseAd,
      ShapeTextView tvFreeReader, TextView tvNotifyNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBackground = adBackground;
    this.adContainer = adContainer;
    this.cardView = cardView;
    this.imCloseAd = imCloseAd;
    this.tvFreeReader = tvFreeReader;
    this.tvNotifyNext = tvNotifyNext;
  }
}

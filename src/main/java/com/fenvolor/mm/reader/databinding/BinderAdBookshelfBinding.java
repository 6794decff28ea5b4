/*
 * Holds the four views of the bookshelf ad row as final public fields, so callers reach them
 * without a lookup. The constructor stores what the subclass casts from its binding slots and
 * passes the component, root and field count on to ViewDataBinding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a bookshelf ad row (layout binder_ad_bookshelf) that its code reads;
 * AdBookshelfBinderBinding fills them.
 */
public abstract class BinderAdBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvAdTag;

  @NonNull
  public final TextView tvSoftAdSource;

  /**
   * AdBookshelfBinderBinding passes 0 for _localFieldCount, since it observes no fields.
   */
  protected BinderAdBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView imClose, TextView tvAdTag, TextView tvSoftAdSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.imClose = imClose;
    this.tvAdTag = tvAdTag;
    this.tvSoftAdSource = tvSoftAdSource;
  }
}

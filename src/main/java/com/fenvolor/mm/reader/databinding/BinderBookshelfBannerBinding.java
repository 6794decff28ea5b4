/*
 * Keeps the banner page's cover image and three text views as final fields, set once at
 * construction. BookshelfBannerBinderBinding supplies them in this parameter order (tvDesc,
 * tvDetail, tvName), which is the reverse of their slot order.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a bookshelf banner page (layout binder_bookshelf_banner) that its code reads;
 * BookshelfBannerBinderBinding fills them.
 */
public abstract class BinderBookshelfBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are stored exactly as given; nothing here checks them for null.
   */
  protected BinderBookshelfBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvDesc, TextView tvDetail, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }
}

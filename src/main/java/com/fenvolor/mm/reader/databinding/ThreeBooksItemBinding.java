/*
 * Keeps typed references to three book cells, each with a layout, a cover, a name and a label, all
 * passed in by a concrete subclass.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeBooksItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookName1;

  @NonNull
  public final TextView bookName2;

  @NonNull
  public final TextView bookName3;

  @NonNull
  public final ImageView coverImage1;

  @NonNull
  public final ImageView coverImage2;

  @NonNull
  public final ImageView coverImage3;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * The parameters come grouped by view type (three covers, three layouts, three names, three
   * labels), each group in 1, 2, 3 order, while the fields are declared alphabetically. A subclass
   * must pass the views in this grouped order.
   */
  protected ThreeBooksItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage1, ImageView coverImage2, ImageView coverImage3,
      RelativeLayout itemLayout1, RelativeLayout itemLayout2, RelativeLayout itemLayout3,
      TextView bookName1, TextView bookName2, TextView bookName3, TextView label1, TextView label2,
      TextView label3) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and never changed, so swapping two arguments silently swaps
    // the views.
    this.coverImage1 = coverImage1;
    this.coverImage2 = coverImage2;
    this.coverImage3 = coverImage3;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.bookName1 = bookName1;
    this.bookName2 = bookName2;
    this.bookName3 = bookName3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }
}

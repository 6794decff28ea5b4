/*
 * Keeps typed references to the five views of a list screen layout, which a concrete subclass
 * finds and hands to the constructor; nothing here binds data.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class BookListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView footerAction;

  @NonNull
  public final ShapeTextView headerAction;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * The arguments come in a different order from the field declarations (footer action, back icon,
   * list, header action, title), so a subclass must pass them in exactly this order.
   */
  protected BookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView footerAction, ImageView backIcon, RecyclerView recyclerView,
      ShapeTextView headerAction, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerAction = footerAction;
    this.headerAction = headerAction;
    this.backIcon = backIcon;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}

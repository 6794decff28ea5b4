/*
 * Exposes a category group row's title and item list as final fields. The constructor stores them
 * once from what ClassifyTagBinderBinding casts out of its binding slots.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a category group row (layout binder_classify_tag) that its code reads;
 * ClassifyTagBinderBinding fills them.
 */
public abstract class BinderClassifyTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  /**
   * rvItems comes first, although its id, recycler_view_child_category, takes slot 2, after
   * tv_title.
   */
  protected BinderClassifyTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItems, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }
}

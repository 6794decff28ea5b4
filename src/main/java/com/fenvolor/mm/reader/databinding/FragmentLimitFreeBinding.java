/*
 * Holds a layout's RecyclerView, rvCategory, and TextView, tvFreeTime, as final fields. A subclass
 * passes both to the protected constructor, which first hands the binding component, root and
 * local field count to ViewDataBinding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLimitFreeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvFreeTime;

  protected FragmentLimitFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory, TextView tvFreeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.tvFreeTime = tvFreeTime;
  }
}

/*
 * Exposes the category book list's views (a filter group, two lists and two text views) as final
 * public fields for calling code. The protected constructor lets ViewDataBinding record the root
 * first, then keeps each view as given for the life of the binding.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the category book list (layout fragment_novel_list) that its code reads;
 * NovelListFragmentBinding fills them.
 */
public abstract class FragmentNovelListBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tvCompleteStatus;

  @NonNull
  public final TextView tvWordCount;

  protected FragmentNovelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroupFilter, RecyclerView rvBooks, RecyclerView rvLabels,
      TextView tvCompleteStatus, TextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored as received, and the @NonNull marks are not checked here, so a subclass
    // must pass every view it found.
    this.radioGroupFilter = radioGroupFilter;
    this.rvBooks = rvBooks;
    this.rvLabels = rvLabels;
    this.tvCompleteStatus = tvCompleteStatus;
    this.tvWordCount = tvWordCount;
  }
}

/*
 * Turns an inflated fragment_novel_list view tree into typed fields: a label RecyclerView, a sort
 * RadioGroup, completion-status and word-count texts, and a book RecyclerView. The public
 * constructor collects the views into a six-slot array, and the private one casts them into the
 * superclass and tags the root. There are no variables, so the only state is a dirty flag under
 * the instance lock, which invalidateAll sets and executeBindings clears.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout fragment_novel_list, in the data-binding compiler's form: the views come
 * through sViewsWithIds and the layout has no binding expressions.
 */
public class NovelListFragmentBinding extends FragmentNovelListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_label_list, 1);
    sViewsWithIds.put(R.id.radio_filter_sort, 2);
    sViewsWithIds.put(R.id.tv_complete_status, 3);
    sViewsWithIds.put(R.id.tv_word_count, 4);
    sViewsWithIds.put(R.id.rv_book, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public NovelListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 for the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NovelListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the id map, for example slot 2 is radio_filter_sort and slot 5 is rv_book; a
    // view of another type in the layout fails here with ClassCastException.
    super(bindingComponent, root, 0,
        (RadioGroup) bindings[2],
        (RecyclerView) bindings[5],
        (RecyclerView) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding as pending so that its first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // the layout has no binding expressions: a pass only clears the pending flag
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

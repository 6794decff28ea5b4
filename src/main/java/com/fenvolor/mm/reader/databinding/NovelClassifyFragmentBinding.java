/*
 * Binds the category tab layout: one tree walk collects the root and ten id-marked views, the ten
 * go to FragmentNovelClassifyBinding in its parameter order, and the root is tagged with this
 * binding. A dirty flag, set at construction and by invalidateAll and cleared by the rebind pass,
 * is its only state.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout fragment_novel_classify, in the data-binding compiler's form: the views come
 * through sViewsWithIds and the layout has no binding expressions.
 */
public class NovelClassifyFragmentBinding extends FragmentNovelClassifyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; select_gender and its two buttons take 1 to 3, tv_search 4, rg and its
    // four buttons 5 to 9, and rv 10.
    sViewsWithIds.put(R.id.select_gender, 1);
    sViewsWithIds.put(R.id.rb_first, 2);
    sViewsWithIds.put(R.id.rb_second, 3);
    sViewsWithIds.put(R.id.tv_search, 4);
    sViewsWithIds.put(R.id.rg, 5);
    sViewsWithIds.put(R.id.rb1, 6);
    sViewsWithIds.put(R.id.rb2, 7);
    sViewsWithIds.put(R.id.rb3, 8);
    sViewsWithIds.put(R.id.rb4, 9);
    sViewsWithIds.put(R.id.rv, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public NovelClassifyFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the root plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private NovelClassifyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The group rg, slot 5, goes first and select_gender, slot 1, second; tv_search from slot 4
    // goes last, after rv from slot 10.
    super(bindingComponent, root, 0,
        (NestRadioGroup) bindings[5],
        (NestRadioGroup) bindings[1],
        (RadioButton) bindings[2],
        (RadioButton) bindings[3],
        (RadioButton) bindings[6],
        (RadioButton) bindings[7],
        (RadioButton) bindings[8],
        (RadioButton) bindings[9],
        (RecyclerView) bindings[10],
        (TextView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and posts a rebind, so hasPendingBindings reads true until that pass
    // clears it.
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

/*
 * Binds the bookshelf screen: search box, welfare and sign-in icons, edit button, app bar with
 * banner, the refresh layout around the book list, and the delete area. mapBindings collects ten
 * slots, and the private constructor hands slots 1 to 9 to HomeHeaderBinding in that class's
 * argument order while keeping slot 0 as the LinearLayout root. invalidateAll queues one pass,
 * which only clears mDirtyFlags because nothing is bound.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.banner.Banner;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout fragment_bookshelf, in the data-binding compiler's form: the views come
 * through sViewsWithIds and the layout has no binding expressions.
 */
public class BookshelfFragmentBinding extends HomeHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the casts in the private constructor, and adding an id here
    // means raising the count of 10 passed to mapBindings.
    sViewsWithIds.put(R.id.tv_search, 1);
    sViewsWithIds.put(R.id.im_new_user_welfare, 2);
    sViewsWithIds.put(R.id.im_to_sign, 3);
    sViewsWithIds.put(R.id.tv_edit_bookshelf, 4);
    sViewsWithIds.put(R.id.app_bar, 5);
    sViewsWithIds.put(R.id.bv, 6);
    sViewsWithIds.put(R.id.ptr_novel_list, 7);
    sViewsWithIds.put(R.id.rv_shelf_books, 8);
    sViewsWithIds.put(R.id.fl_delete_book, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero means a pass is pending. The constructor's invalidateAll replaces the initial -1 with
   * 1, and executeBindings brings it back to 0.
   */
  private long mDirtyFlags = -1;

  public BookshelfFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root in slot 0 plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BookshelfFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is app_bar (5), bv (6), fl_delete_book (9), im_to_sign (3),
    // im_new_user_welfare (2), ptr_novel_list (7), rv_shelf_books (8), tv_edit_bookshelf (4),
    // tv_search (1). The slot number decides which view lands in which argument.
    super(bindingComponent, root, 0,
        (AppBarLayout) bindings[5],
        (Banner) bindings[6],
        (FrameLayout) bindings[9],
        (ImageView) bindings[3],
        (ImageView) bindings[2],
        (SmartRefreshLayout) bindings[7],
        (RecyclerView) bindings[8],
        (ShapeTextView) bindings[4],
        (ShapeTextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag and then tags the root with this binding through setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Any variable id is accepted and discarded, so callers get true without any view changing.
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

/*
 * Builds a ReaderDelegateHost binding for the chapter slide panel. mapBindings fills thirteen
 * slots from the inflated tree, and the private constructor casts slots 1 to 12 into the parent's
 * twelve view arguments while keeping slot 0 as the LinearLayout root. invalidateAll then queues
 * one pass. dirtyFlags, guarded by the binding's lock, is the only state: executeBindings zeroes
 * it, and only invalidateAll sets it again.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.host.ReaderDelegateHost;

/**
 * Concrete binding for delete_chapter_slide. It declares no variables, so it only tracks whether a
 * rebind is pending.
 */
public class DeleteChapterSlideBinding extends ReaderDelegateHost {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 12 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover_slide, 1);
    sViewsWithIds.put(R.id.tv_novel_name, 2);
    sViewsWithIds.put(R.id.tv_novel_author, 3);
    sViewsWithIds.put(R.id.tv_under_line1, 4);
    sViewsWithIds.put(R.id.tv_chapter_count, 5);
    sViewsWithIds.put(R.id.cb_sort, 6);
    sViewsWithIds.put(R.id.tv_under_line2, 7);
    sViewsWithIds.put(R.id.read_iv_category, 8);
    sViewsWithIds.put(R.id.fl_mark_container, 9);
    sViewsWithIds.put(R.id.bottom_menu_underline, 10);
    sViewsWithIds.put(R.id.tv_chapter_menu, 11);
    sViewsWithIds.put(R.id.tv_label_menu, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds -1 until the constructor's invalidateAll stores 1; hasPendingBindings reads any nonzero
   * value as work pending.
   */
  private long dirtyFlags = -1;

  public DeleteChapterSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root slot plus the twelve ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DeleteChapterSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is slots 10, 6, 9, 1, 8, 5, 11, 12, 3, 2, 4, 7. For example,
    // read_iv_category (slot 8) is cast to ListView, and the two under-line ids (slots 4 and 7) go
    // in as plain Views. A type change at any id throws ClassCastException when the binding is
    // built.
    super(bindingComponent, root, 0, (View) bindings[10], (CheckBox) bindings[6], (FrameLayout) bindings[9], (ImageView) bindings[1], (ListView) bindings[8], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[4], (View) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Stored under the lock before requestRebind, so a pass scheduled from another thread sees
        // the flag.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // True for any id, with the value thrown away.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the count passed up is 0), so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound variables; only clear the pending state
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

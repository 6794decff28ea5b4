/*
 * Binds the chapter-unlock dialog layout by collecting its root and four id-marked views in one
 * tree walk and passing them to ChapterUnlockDialogBinding. dirtyFlags is its only state: set at
 * construction and by invalidateAll, which also requests a rebind, and cleared when
 * executeBindings runs.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Concrete binding for dialog_notify_unlock_chapter_ad. It declares no variables, so it only tracks
 * whether a rebind is pending.
 */
public class NotifyUnlockChapterAdDialogBinding extends ChapterUnlockDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 4 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_close, 1);
    sViewsWithIds.put(R.id.tv_chapter_count, 2);
    sViewsWithIds.put(R.id.btn_to_watch_ad, 3);
    sViewsWithIds.put(R.id.tv_countdown, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public NotifyUnlockChapterAdDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root plus the four ids above; it must rise with any id added.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NotifyUnlockChapterAdDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order is btn_to_watch_ad from slot 3, im_close from 1, tv_chapter_count from 2, then
    // tv_countdown from 4.
    super(bindingComponent, root, 0, (ShapeTextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag has already served mapBindings, so it is cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and posts the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so a field change never triggers a rebind.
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

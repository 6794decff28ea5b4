/*
 * Binds the offline reader page layout, whose only looked-up view is btn_retry, to
 * OfflinePageBinding. The public constructor maps a two-slot array; the private one casts slot 1
 * for btnRetry, casts slot 0 as the root, clears its tag and registers the binding on it. A dirty
 * flag, touched only under the instance lock, records a pending pass: invalidateAll sets it and
 * requests a rebind, and executeBindings just resets it.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Concrete binding for layout_reader_inner_page_offline_page. It declares no variables, so it only
 * tracks whether a rebind is pending.
 */
public class ReaderInnerOfflinePageLayoutBinding extends OfflinePageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 1 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_retry, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ReaderInnerOfflinePageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and btn_retry at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ReaderInnerOfflinePageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the btnRetry field that OfflinePageBinding exposes; a retry view of another
    // type fails with ClassCastException.
    super(bindingComponent, root, 0, (ShapeTextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Reports every variable as set; nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

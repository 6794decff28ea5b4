/*
 * Turns the inflated reader-page ad layout into a ReaderPageBinding. mapBindings fills seven
 * slots, and the private constructor casts slots 1 to 6 into the parent's arguments while keeping
 * slot 0 as the FrameLayout root. invalidateAll then queues the first pass. dirtyFlags is the only
 * mutable state and is read and written under the binding's own lock; executeBindings sets it to
 * zero, and only invalidateAll sets it again.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Concrete binding for delegate_ad_reader_page. It declares no variables, so it only tracks whether
 * a rebind is pending.
 */
public class AdReaderPageDelegateBinding extends ReaderPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 6 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_background, 1);
    sViewsWithIds.put(R.id.card_view, 2);
    sViewsWithIds.put(R.id.ad_container, 3);
    sViewsWithIds.put(R.id.im_close_ad, 4);
    sViewsWithIds.put(R.id.tv_notify_next, 5);
    sViewsWithIds.put(R.id.tv_free_reader, 6);
  }

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Holds -1 before the constructor finishes; invalidateAll then stores 1, so hasPendingBindings
   * reports true until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public AdReaderPageDelegateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids registered in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AdReaderPageDelegateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives slots in the order 1, 3, 2, 4, 6, 5, so ad_container (slot 3) is the
    // second argument and card_view (slot 2) the third. A view of another type at any of these ids
    // throws ClassCastException here.
    super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[3], (CardView) bindings[2], (ImageView) bindings[4], (ShapeTextView) bindings[6], (TextView) bindings[5]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Drops the root's layout tag before setRootTag links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set before requestRebind so the scheduled pass finds pending work.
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
    // Every variable id is reported as set, though nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable field is registered and there is
    // never a change to act on.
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

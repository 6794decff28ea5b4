/*
 * Binds a layout rooted in a LinearLayout to the FragmentLimitFreeBinding fields. The public
 * constructor has ViewDataBinding.mapBindings gather the views into an array, and the private one
 * casts its slots into the base constructor. No layout variables exist, so dirtyFlags is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolor.manyue.reader.R;

public class LimitFreeFragmentBinding extends FragmentLimitFreeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the array slot the private constructor reads: tv_free_time gets 1, so
    // bindings[1] becomes tvFreeTime.
    sViewsWithIds.put(R.id.tv_free_time, 1);
    sViewsWithIds.put(R.id.rv_category, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public LimitFreeFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 3 is one slot for the root plus the two ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LimitFreeFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes before slot 1 because the base takes rvCategory first. A view of another type
    // under either id makes the cast throw ClassCastException here.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound variables; only clear the pending state
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}

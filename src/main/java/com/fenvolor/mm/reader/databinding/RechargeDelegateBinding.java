/*
 * Binds delegate_recharge to DelegateRechargeBinding: chapter title and subtitle, account info, a
 * recharge RecyclerView, a recharge button and an agreement text. The public constructor gathers
 * the root and six id views into a seven-slot array; the private one casts them into the
 * superclass and registers the binding on the root. There are no variables, so one dirty flag
 * under the instance lock marks whether a rebind pass is pending.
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

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Concrete binding for delegate_recharge. It declares no variables, so it only tracks whether a
 * rebind is pending.
 */
public class RechargeDelegateBinding extends DelegateRechargeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 6 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_chapter_title, 1);
    sViewsWithIds.put(R.id.tv_sub_title, 2);
    sViewsWithIds.put(R.id.tv_account_info, 3);
    sViewsWithIds.put(R.id.rv_recharge, 4);
    sViewsWithIds.put(R.id.btn_recharge, 5);
    sViewsWithIds.put(R.id.tv_agreement, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public RechargeDelegateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RechargeDelegateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 (btn_recharge) goes first as the ShapeTextView and slot 4 as the RecyclerView, then
    // texts 3, 6, 1 and 2, matching the superclass parameter order.
    super(bindingComponent, root, 0, (ShapeTextView) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2]);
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
        // True from construction until the first executeBindings pass resets the flag to 0.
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

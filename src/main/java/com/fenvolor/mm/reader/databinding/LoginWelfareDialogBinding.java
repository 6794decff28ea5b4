/*
 * Binds the login welfare dialog by collecting its root and two id-marked image views in one tree
 * walk and passing both to DialogLoginWelfareBinding. A single dirty flag tracks whether a rebind
 * is due: construction and invalidateAll set it and request a rebind, and the rebind pass clears
 * it.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout dialog_login_welfare, in the data-binding compiler's form: the views come
 * through sViewsWithIds and the layout has no binding expressions.
 */
public class LoginWelfareDialogBinding extends DialogLoginWelfareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so im_to_login and iv_close take slots 1 and 2.
    sViewsWithIds.put(R.id.im_to_login, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public LoginWelfareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoginWelfareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and the parent's parameter order agree here: im_to_login first, iv_close second.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (ImageView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Every id is reported as accepted although nothing is stored; the layout binds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no field change ever marks the binding dirty.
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

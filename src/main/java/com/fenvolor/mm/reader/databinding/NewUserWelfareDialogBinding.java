/*
 * Binds its dialog layout: one tree walk collects the root and four id-marked views, which go to
 * DialogNewUserWelfareBinding, and the root is tagged with this binding. State is one dirty flag,
 * set at construction and by invalidateAll and cleared by the rebind pass.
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

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout dialog_new_user_welfare, in the data-binding compiler's form: the views come
 * through sViewsWithIds and the layout has no binding expressions.
 */
public class NewUserWelfareDialogBinding extends DialogNewUserWelfareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; sl_content, sl_obtain, tv_obtain and tv_abandon take 1 to 4.
    sViewsWithIds.put(R.id.sl_content, 1);
    sViewsWithIds.put(R.id.sl_obtain, 2);
    sViewsWithIds.put(R.id.tv_obtain, 3);
    sViewsWithIds.put(R.id.tv_abandon, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public NewUserWelfareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root and the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NewUserWelfareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes sl_obtain, slot 2, before sl_content, slot 1; tv_obtain and tv_abandon then
    // follow in slot order.
    super(bindingComponent, root, 0,
        (ShapeLinearLayout) bindings[2],
        (ShapeRelativeLayout) bindings[1],
        (TextView) bindings[3],
        (ShapeTextView) bindings[4]);
    // The cast fails with ClassCastException if the layout's root is changed to another view type.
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
    // Posts a rebind rather than running executeBindings now, so hasPendingBindings stays true
    // until that pass.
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

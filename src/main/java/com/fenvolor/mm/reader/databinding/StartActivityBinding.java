/*
 * Binds activity_start, a RelativeLayout root holding an ad FrameLayout. The public constructor
 * maps a two-slot array; the private one passes slot 1 to the superclass, clears the root tag and
 * registers the binding on the root view. With no variables or observed fields, the only state is
 * a dirty flag under the instance lock, which marks a rebind pass as pending until executeBindings
 * clears it.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout activity_start, in the data-binding compiler's form: the views come through
 * sViewsWithIds and the layout has no binding expressions.
 */
public class StartActivityBinding extends ActivityStartBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_container, 1);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1;

  public StartActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and ad_container at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StartActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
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
    // Accepts any variable id; nothing is stored because the layout declares none.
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

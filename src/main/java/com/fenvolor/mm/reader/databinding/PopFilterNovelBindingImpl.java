/*
 * Binds a popup layout rooted in a LinearLayout to the PopFilterNovelBinding fields, taking its
 * ids from two R classes. The public constructor has ViewDataBinding.mapBindings collect the views
 * into a three-slot array. The private constructor casts slots 2 and 1 into rvList and
 * triangleView. With no variables, dirtyFlags is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.TriangleView;
import com.melronia.ad.R;

public class PopFilterNovelBindingImpl extends PopFilterNovelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The triangle id comes from com.melronia.ad.R while rv comes from the app's R class. Both must
    // resolve to views in this layout.
    sViewsWithIds.put(R.id.triangle, 1);
    sViewsWithIds.put(com.fenvolor.manyue.reader.R.id.rv, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public PopFilterNovelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PopFilterNovelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TriangleView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared once mapping has read it. setRootTag then links the root view to
    // this binding, so the binding can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set and leaves dirtyFlags at 1, so hasPendingBindings reports true
    // until executeBindings sets it back to 0.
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

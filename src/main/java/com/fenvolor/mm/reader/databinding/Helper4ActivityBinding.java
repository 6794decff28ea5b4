/*
 * Binds its layout by collecting the root and five id-marked views in one tree walk, handing the
 * five to BookListBinding and tagging the root with this binding. Its only state is a dirty flag:
 * construction and invalidateAll set it and ask for a rebind, and the rebind pass clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout activty_helper4, in the data-binding compiler's form: the views come through
 * sViewsWithIds and the layout has no binding expressions.
 */
public class Helper4ActivityBinding extends BookListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the array mapBindings returns; slot 0 holds the
    // root, so these ids use 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_right, 3);
    sViewsWithIds.put(R.id.rv, 4);
    sViewsWithIds.put(R.id.tv_to_feedback, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public Helper4ActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the root plus the five ids, and it must grow with any id added above or the
    // new slot will not fit the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private Helper4ActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: tv_to_feedback from slot 5
    // comes first and tv_title from slot 2 last.
    super(bindingComponent, root, 0,
        (ShapeTextView) bindings[5],
        (ImageView) bindings[1],
        (RecyclerView) bindings[4],
        (ShapeTextView) bindings[3],
        (TextView) bindings[2]);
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

/*
 * Binds item_sign, one entry of a sign-in row, under a ConstraintLayout root. Its views are day
 * and count texts, a gift image, left and right line ShapeTextViews and a status ShapeTextView.
 * The public constructor maps seven slots, and the private one casts them into the superclass
 * before registering the binding on the root. As the layout declares no variables, the binding
 * keeps only a dirty flag, locked on the instance, that invalidateAll sets and executeBindings
 * clears.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Binding of layout item_sign, in the data-binding compiler's form: the views come through
 * sViewsWithIds and the layout has no binding expressions.
 */
public class SignItemBinding extends ItemSignBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_day, 1);
    sViewsWithIds.put(R.id.tv_count, 2);
    sViewsWithIds.put(R.id.iv_gift, 3);
    sViewsWithIds.put(R.id.left_line, 4);
    sViewsWithIds.put(R.id.right_line, 5);
    sViewsWithIds.put(R.id.view_status, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public SignItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SignItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (iv_gift) comes first, then view_status (6), the two texts (2, 1) and the lines (4,
    // 5). Three slots share the ShapeTextView type, so a swapped order would still compile but
    // bind the wrong views.
    super(bindingComponent, root, 0,
        (ImageView) bindings[3],
        (ShapeTextView) bindings[6],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (ShapeTextView) bindings[4],
        (ShapeTextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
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

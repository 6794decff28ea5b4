/*
 * Binds layout_unlock_chapter to UnlockPageBinding: title and content texts, top and bottom bar
 * views, a label, and recharge and ad-unlock buttons. The public constructor maps the root and
 * seven ids into eight slots. The private one casts them into the superclass, whose constructor
 * order differs from slot order, and registers the binding on the root. A dirty flag under the
 * instance lock is the only state; invalidateAll sets it and executeBindings clears it.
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

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

/**
 * Concrete binding for layout_unlock_chapter. It declares no variables, so it only tracks whether a
 * rebind is pending.
 */
public class UnlockChapterLayoutBinding extends UnlockPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 7 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.bg_top_bar, 3);
    sViewsWithIds.put(R.id.tv_label, 4);
    sViewsWithIds.put(R.id.bg_bottom_bar, 5);
    sViewsWithIds.put(R.id.tv_recharge, 6);
    sViewsWithIds.put(R.id.tv_ad_unlock, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public UnlockChapterLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus ids 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private UnlockChapterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow UnlockPageBinding's constructor: slot 5 (bg_bottom_bar) to bgBottomBar,
    // slot 3 to bgTopBar, slot 7 to tvAdUnlock, 2 to tvContent, 4 to tvLabel, 6 to tvRecharge and
    // 1 to tvTitle.
    super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[3], (ShapeTextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (ShapeTextView) bindings[6], (TextView) bindings[1]);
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
    // Every variable is reported as set; none is stored.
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

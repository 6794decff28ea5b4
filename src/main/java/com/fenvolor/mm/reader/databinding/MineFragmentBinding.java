/*
 * Binds its layout: one tree walk collects the root and nine id-marked views, the nine go to
 * FragmentMineBinding in its parameter order, and the root is tagged with this binding. A dirty
 * flag is the only state; construction and invalidateAll set it and request a rebind, the rebind
 * pass clears it, and hasPendingBindings reads it.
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
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.ui.fragment.mine.UserInfoCardLayout;
import com.melronia.fsn.ui.fragment.mine.VipInfoCardLayout;

/**
 * Binding of layout fragment_mine, in the data-binding compiler's form: the views come through
 * sViewsWithIds and the layout has no binding expressions.
 */
public class MineFragmentBinding extends FragmentMineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow layout order; slot 0 is the root.
    sViewsWithIds.put(R.id.user_card, 1);
    sViewsWithIds.put(R.id.vip_card, 2);
    sViewsWithIds.put(R.id.sl_read_record, 3);
    sViewsWithIds.put(R.id.tv_online_service, 4);
    sViewsWithIds.put(R.id.tv_recharge_record, 5);
    sViewsWithIds.put(R.id.tv_daily_welfare, 6);
    sViewsWithIds.put(R.id.tv_feedback, 7);
    sViewsWithIds.put(R.id.tv_about_us, 8);
    sViewsWithIds.put(R.id.tv_setting, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root plus nine ids; it must rise with any id added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order differs from slot order: sl_read_record from slot 3 comes first, the six text
    // rows follow as slots 8, 6, 7, 4, 5 and 9, and the two cards, slots 1 and 2, come last.
    super(bindingComponent, root, 0,
        (ShapeLinearLayout) bindings[3],
        (TextView) bindings[8],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[9],
        (UserInfoCardLayout) bindings[1],
        (VipInfoCardLayout) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1 so the first rebind pass runs and clears it.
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
    // Returns false because no observable fields are tracked; the local field count passed up is
    // 0.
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

/*
 * Binds a layout rooted in a RelativeLayout, with eight views that have ids, to the
 * ActivityRuleBaseBinding fields. The public constructor has ViewDataBinding.mapBindings collect
 * the views into an array whose slot numbers come from sViewsWithIds. The private constructor
 * casts each slot into the base constructor. No variables are bound, so dirtyFlags alone tracks
 * pending work between invalidateAll and executeBindings.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolor.manyue.reader.R;

public class NewUserWelfareActivityBinding extends ActivityRuleBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.im_bg, 2);
    sViewsWithIds.put(R.id.space, 3);
    // bottom_bg is read from slot 4 as a plain View and becomes bgView, so a view of any type fits
    // there.
    sViewsWithIds.put(R.id.bottom_bg, 4);
    sViewsWithIds.put(R.id.im_main, 5);
    sViewsWithIds.put(R.id.im_vip_tip, 6);
    sViewsWithIds.put(R.id.text_activity_rule, 7);
    sViewsWithIds.put(R.id.tv_rule, 8);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public NewUserWelfareActivityBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: slot 0 for the root and slots 1 through 8 for the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NewUserWelfareActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base field order, not slot order. imBg, imMain, imVipTip and ivBack are
    // four ImageViews in a row (slots 2, 5, 6, 1), so swapping two of them would compile and bind
    // the wrong image.
    super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[1], (Space) bindings[3], (TextView) bindings[7], (TextView) bindings[8]);
    this.rootLayout = (RelativeLayout) bindings[0];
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

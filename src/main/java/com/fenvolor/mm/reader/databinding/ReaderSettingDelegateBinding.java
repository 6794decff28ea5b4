/*
 * Binds a reader settings layout to the ReaderSettingBaseBinding fields; the layout is rooted in a
 * ShapeConstraintLayout and has seventeen views with ids. The public constructor has
 * ViewDataBinding.mapBindings gather the views into an array whose slot numbers come from
 * sViewsWithIds. The private constructor casts each slot into the base constructor. No variables
 * are bound, so dirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings checks it, and executeBindings clears it.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeFrameLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.fenvolor.manyue.reader.R;

public class ReaderSettingDelegateBinding extends ReaderSettingBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_font_size, 1);
    sViewsWithIds.put(R.id.tv_font_reduce, 2);
    sViewsWithIds.put(R.id.tv_font_size, 3);
    sViewsWithIds.put(R.id.tv_font_increase, 4);
    sViewsWithIds.put(R.id.rl_font_type, 5);
    sViewsWithIds.put(R.id.tv_font, 6);
    // fl_page_mode (slot 7) and rl_page_mode (slot 10) are distinct views, a ShapeFrameLayout and
    // a ShapeRelativeLayout, which become flPageMode and rlPageMode.
    sViewsWithIds.put(R.id.fl_page_mode, 7);
    sViewsWithIds.put(R.id.rv_page_mode, 8);
    sViewsWithIds.put(R.id.gv_theme, 9);
    sViewsWithIds.put(R.id.rl_page_mode, 10);
    sViewsWithIds.put(R.id.tv_page_mode, 11);
    sViewsWithIds.put(R.id.card_brightness, 12);
    sViewsWithIds.put(R.id.iv_light_high, 13);
    // sb_brightness (slot 14) and toggle_brightness (slot 17) end up in seekBarBrightness and
    // switchBrightness through the base constructor's renaming.
    sViewsWithIds.put(R.id.sb_brightness, 14);
    sViewsWithIds.put(R.id.iv_light_low, 15);
    sViewsWithIds.put(R.id.rl_system_light, 16);
    sViewsWithIds.put(R.id.toggle_brightness, 17);
  }

  @NonNull
  private final ShapeConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ReaderSettingDelegateBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: slot 0 for the root plus the 17 ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ReaderSettingDelegateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in base field order, not id order: cardBrightness comes first as slot 12,
    // and llFontSize is slot 1. If a view's type differs from its cast, for example
    // toggle_brightness not being a CheckBox, a ClassCastException is thrown while the binding is
    // built.
    super(bindingComponent, root, 0, (CardView) bindings[12], (ShapeFrameLayout) bindings[7], (RecyclerView) bindings[9], (ImageView) bindings[13], (ImageView) bindings[15], (LinearLayout) bindings[1], (ShapeRelativeLayout) bindings[5], (ShapeRelativeLayout) bindings[10], (ShapeRelativeLayout) bindings[16], (RecyclerView) bindings[8], (SeekBar) bindings[14], (CheckBox) bindings[17], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[11]);
    // The root sits in slot 0 and is cast to ShapeConstraintLayout, so the layout's root view must
    // be of that type.
    this.rootLayout = (ShapeConstraintLayout) bindings[0];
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

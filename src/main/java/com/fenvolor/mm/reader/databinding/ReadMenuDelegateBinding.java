/*
 * Binds a reader menu layout to the ReaderMenuBaseBinding fields; the layout is rooted in a
 * RelativeLayout and has eighteen views with ids. The public constructor has
 * ViewDataBinding.mapBindings gather the views into an array whose slots are the numbers in
 * sViewsWithIds. The private constructor casts each slot and hands all eighteen to the base. No
 * variables are bound: invalidateAll sets dirtyFlags to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings returns it to 0.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class ReadMenuDelegateBinding extends ReaderMenuBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.read_abl_top_menu, 1);
    sViewsWithIds.put(R.id.read_abl_top_sub_menu, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_download, 4);
    sViewsWithIds.put(R.id.tv_join_shelf, 5);
    sViewsWithIds.put(R.id.tv_book_label, 6);
    sViewsWithIds.put(R.id.tv_detail, 7);
    sViewsWithIds.put(R.id.pb_download, 8);
    sViewsWithIds.put(R.id.tv_join_bookshelf, 9);
    // readLlBottomMenu (slot 10) and llBottomMenu (slot 13) are separate LinearLayouts with
    // similar names, and each goes to the field of its own name.
    sViewsWithIds.put(R.id.readLlBottomMenu, 10);
    sViewsWithIds.put(R.id.btn_listen, 11);
    sViewsWithIds.put(R.id.fl_reader_setting, 12);
    sViewsWithIds.put(R.id.llBottomMenu, 13);
    sViewsWithIds.put(R.id.read_tv_category, 14);
    sViewsWithIds.put(R.id.read_tv_night_mode, 15);
    sViewsWithIds.put(R.id.read_tv_brightness, 16);
    sViewsWithIds.put(R.id.read_tv_auto_read, 17);
    sViewsWithIds.put(R.id.read_tv_setting, 18);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public ReadMenuDelegateBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: slot 0 for the root plus the 18 ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ReadMenuDelegateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base's field order, so the slots appear out of order, starting 11, 12,
    // 3. readTvAutoRead through tvDownload are eight TextViews in a row, so a swapped slot there
    // compiles but binds the wrong view.
    super(bindingComponent, root, 0, (ImageButton) bindings[11], (FrameLayout) bindings[12], (ImageView) bindings[3], (LinearLayout) bindings[13], (ProgressBar) bindings[8], (RelativeLayout) bindings[1], (ConstraintLayout) bindings[2], (LinearLayout) bindings[10], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (ShapeTextView) bindings[9], (TextView) bindings[5]);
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
    // The layout declares no variables, so the argument is ignored and true comes back for any
    // variableId.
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

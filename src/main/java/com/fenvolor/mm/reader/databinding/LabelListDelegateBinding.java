/*
 * Binds the label list layout by collecting its root and eight id-marked views in one tree walk
 * and passing the eight to ReaderHost. Its one piece of state, dirtyFlags, is set on construction
 * and by invalidateAll, which also asks for a rebind, and is cleared by executeBindings;
 * hasPendingBindings reports whether it is nonzero.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.host.ReaderHost;

/**
 * Concrete binding for delegate_label_list. It declares no variables, so it only tracks whether a
 * rebind is pending.
 */
public class LabelListDelegateBinding extends ReaderHost {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the ids below take slots 1 to 8 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_total_label, 1);
    sViewsWithIds.put(R.id.tv_under_line1, 2);
    sViewsWithIds.put(R.id.rv_label_list, 3);
    sViewsWithIds.put(R.id.tv_under_line2, 4);
    sViewsWithIds.put(R.id.ll_empty, 5);
    sViewsWithIds.put(R.id.tv_no_label, 6);
    sViewsWithIds.put(R.id.tv_label_guide, 7);
    sViewsWithIds.put(R.id.group_mark_list, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public LabelListDelegateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus the eight ids in sViewsWithIds; adding an id without raising it leaves
    // the new slot outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LabelListDelegateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes its views in its own parameter order: group_mark_list from slot 8 first,
    // then ll_empty from 5 and rv_label_list from 3, with the two underline views, slots 2 and 4,
    // last as plain Views.
    super(bindingComponent, root, 0, (Group) bindings[8], (LinearLayout) bindings[5], (RecyclerView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (View) bindings[2], (View) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // mapBindings has already used the root's layout tag to find it, so clearing it leaves the
    // view's own tag free.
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
    // Reports every variable id as set, though nothing is stored, since the layout declares no
    // variables.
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

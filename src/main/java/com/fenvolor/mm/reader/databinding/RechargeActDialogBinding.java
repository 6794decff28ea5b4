/*
 * Binds a layout whose root is a ConstraintLayout holding two image views. The public constructor
 * has the base class scan the view tree into a three-slot array, placing each view by its id
 * through viewsWithIds. The private constructor then casts the slots into the inherited fields. No
 * variables or observable fields exist, so a rebind only clears dirtyFlags.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenvolor.manyue.reader.R;

public class RechargeActDialogBinding extends CoverPopupBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending: it is -1 from the initializer, 1 after invalidateAll runs
     * in the constructor, and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        viewsWithIds.put(R.id.im_close, 1);
        viewsWithIds.put(R.id.im_cover, 2);
    }

    public RechargeActDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Length 3 is the highest index in viewsWithIds, 2, plus one; slot 0 holds the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private RechargeActDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes closeImage and slot 2 coverImage, and a view of another type there throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

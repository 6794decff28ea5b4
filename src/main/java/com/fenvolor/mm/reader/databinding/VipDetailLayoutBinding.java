/*
 * Binds a VIP detail layout whose root is a ConstraintLayout. The public constructor scans the
 * view into a ten-slot array placed by viewsWithIds. The private constructor casts the slots into
 * the fields of VipCardBinding, clears the root's layout tag, attaches the binding and schedules a
 * first rebind. With no variables or observable fields, a rebind only clears dirtyFlags.
 */
package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class VipDetailLayoutBinding extends VipCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        viewsWithIds.put(R.id.im_card_bg, 1);
        viewsWithIds.put(R.id.im_head, 2);
        viewsWithIds.put(R.id.tv_nick_name, 3);
        viewsWithIds.put(R.id.tv_vip_expire_time, 4);
        viewsWithIds.put(R.id.btn_recharge, 5);
        viewsWithIds.put(R.id.im_1, 6);
        viewsWithIds.put(R.id.title_bg, 7);
        viewsWithIds.put(R.id.tv_2, 8);
        viewsWithIds.put(R.id.tv_change_book, 9);
    }

    public VipDetailLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Length 10 is the top index in viewsWithIds, 9, plus one for the root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includedLayouts, viewsWithIds));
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

    private VipDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order reorders slots: slot 5 becomes btnRecharge, slot 6 contentLayout, slot
        // 1 cardBgImage and slot 4 vipExpireText last. Each cast throws ClassCastException if the
        // layout holds another view type there.
        super(bindingComponent, root, 0, (ShapeTextView) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (ShapeTextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ShapeTextView) bindings[3], (ShapeTextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Binds a user info card whose root is a ConstraintLayout. The public constructor scans the view
 * into a twelve-slot array placed by viewsWithIds. The private constructor casts each slot to an
 * inherited field of UserCenterBinding, then clears the root's layout tag, attaches the binding
 * with setRootTag and schedules a first rebind. No variables or observable fields exist, so
 * executeBindings only clears dirtyFlags.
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

public class UserInfoCardLayoutBinding extends UserCenterBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero while a rebind is pending: -1 from the initializer, 1 once invalidateAll runs in the
     * constructor, and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        viewsWithIds.put(R.id.im_avatar, 1);
        viewsWithIds.put(R.id.tv_user_nick, 2);
        viewsWithIds.put(R.id.tv_login, 3);
        viewsWithIds.put(R.id.tv_id, 4);
        viewsWithIds.put(R.id.tv_to_recharge, 5);
        viewsWithIds.put(R.id.ll_shubi, 6);
        viewsWithIds.put(R.id.tv_shubi, 7);
        viewsWithIds.put(R.id.ll_shuquan, 8);
        viewsWithIds.put(R.id.tv_shuquan, 9);
        viewsWithIds.put(R.id.ll_daijiquan, 10);
        viewsWithIds.put(R.id.tv_daijiquan, 11);
    }

    public UserInfoCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Length 12 is the top index in viewsWithIds, 11, plus one; slot 0 holds the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includedLayouts, viewsWithIds));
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

    private UserInfoCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass order, not index order: slot 10 becomes dailyCouponLayout, slot 6
        // llShubi, slot 11 tvGiveGold and slot 2 tvNick last. A wrong view type in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[4], (ShapeTextView) bindings[3], (TextView) bindings[7], (TextView) bindings[9], (ShapeTextView) bindings[5], (TextView) bindings[2]);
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

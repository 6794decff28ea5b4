package com.fenvolor.mm.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class VipInfoCardLayoutBinding extends VipStatusBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Nonzero at start so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        viewsWithIds.put(R.id.im_vip, 1);
        viewsWithIds.put(R.id.tv_line, 2);
        viewsWithIds.put(R.id.tv_vip_level, 3);
        viewsWithIds.put(R.id.tv_vip_status, 4);
        viewsWithIds.put(R.id.tv_recharge_status, 5);
    }

    public VipInfoCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 6 is the root plus five ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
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

    private VipInfoCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed as vipCardBackground. The text views follow superclass order,
        // so rechargeStatusText takes bindings[5] before vipLevelText takes bindings[3].
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ShapeRelativeLayout) bindings[0], (ShapeTextView) bindings[2], (ShapeTextView) bindings[5], (ShapeTextView) bindings[3], (ShapeTextView) bindings[4]);
        // This is the inherited vipCardBackground, set by super from bindings[0]. It must be read only
        // after super returns.
        this.vipCardBackground.setTag(null);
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

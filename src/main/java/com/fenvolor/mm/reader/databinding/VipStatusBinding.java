/*
 * Holds typed references to six views of a VIP status card, each assigned once to a final field by
 * a subclass constructor. vipCardBackground takes the layout passed as rootLayout, so it can be
 * the binding's root view itself.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class VipStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imVipIcon;
    @NonNull
    public final ShapeRelativeLayout vipCardBackground;
    @NonNull
    public final ShapeTextView tvVipBadge;
    @NonNull
    public final ShapeTextView tvRechargeStatus;
    @NonNull
    public final ShapeTextView tvVipTitle;
    @NonNull
    public final ShapeTextView tvVipStatus;

    /**
     * Parameter names differ from fields: lineText goes to tvVipBadge and vipLevelText to
     * tvVipTitle, and rechargeStatusText comes before vipLevelText.
     */
    protected VipStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView vipImg, ShapeRelativeLayout rootLayout, ShapeTextView lineText, ShapeTextView rechargeStatusText, ShapeTextView vipLevelText, ShapeTextView vipStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imVipIcon = vipImg;
        this.vipCardBackground = rootLayout;
        this.tvVipBadge = lineText;
        this.tvRechargeStatus = rechargeStatusText;
        this.tvVipTitle = vipLevelText;
        this.tvVipStatus = vipStatusText;
    }
}

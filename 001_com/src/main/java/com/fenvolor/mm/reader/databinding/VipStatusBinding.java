package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Abstract holder for the VIP status views. Unlike the other holders, the root layout is a public
 * field here, so subclasses pass the root in rather than keeping their own copy.
 */
public abstract class VipStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vipImage;
    @NonNull
    public final ShapeRelativeLayout rootLayout;
    @NonNull
    public final ShapeTextView lineText;
    @NonNull
    public final ShapeTextView rechargeStatusText;
    @NonNull
    public final ShapeTextView vipLevelText;
    @NonNull
    public final ShapeTextView vipStatusText;

    protected VipStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView vipImg, ShapeRelativeLayout rootLayout, ShapeTextView lineText, ShapeTextView rechargeStatusText, ShapeTextView vipLevelText, ShapeTextView vipStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipImage = vipImg;
        this.rootLayout = rootLayout;
        this.lineText = lineText;
        this.rechargeStatusText = rechargeStatusText;
        this.vipLevelText = vipLevelText;
        this.vipStatusText = vipStatusText;
    }
}

/*
 * Holds typed references to nine views of a VIP card layout: two ImageViews, one LinearLayout, two
 * TextViews and four ShapeTextViews. Each is assigned once to a final field by a subclass
 * constructor, while the base class receives the component, root and observed-field count.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class VipCardBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView btnRecharge;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView cardBgImage;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final ShapeTextView titleBgText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView changeBookText;
    @NonNull
    public final ShapeTextView nickNameText;
    @NonNull
    public final ShapeTextView vipExpireText;

    /**
     * Parameters run button, layout, images, then texts. Subclasses must pass views in this order,
     * which need not match their slot order.
     */
    protected VipCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView btnRecharge, LinearLayout contentLayout, ImageView cardBgImage, ImageView headImage, ShapeTextView titleBgText, TextView subtitleText, TextView changeBookText, ShapeTextView nickNameText, ShapeTextView vipExpireText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecharge = btnRecharge;
        this.contentLayout = contentLayout;
        this.cardBgImage = cardBgImage;
        this.headImage = headImage;
        this.titleBgText = titleBgText;
        this.subtitleText = subtitleText;
        this.changeBookText = changeBookText;
        this.nickNameText = nickNameText;
        this.vipExpireText = vipExpireText;
    }
}

package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Abstract view holder for the user-center layout. Subclasses resolve the views and pass them in,
 * and each field is final and assigned once here.
 */
public abstract class UserCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout dailyCouponLayout;
    @NonNull
    public final LinearLayout bookCoinLayout;
    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final TextView dailyCouponText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final ShapeTextView loginText;
    @NonNull
    public final TextView bookCoinText;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final ShapeTextView rechargeText;
    @NonNull
    public final TextView nickNameText;

    /**
     * Several parameters share a type, so swapping two of them still compiles but wires the wrong
     * view. Subclasses must pass their casts in exactly this order.
     */
    protected UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImg, LinearLayout dailyCouponLayout, LinearLayout bookCoinLayout, LinearLayout couponLayout, TextView dailyCouponText, TextView idText, ShapeTextView loginText, TextView bookCoinText, TextView couponText, ShapeTextView rechargeText, TextView nickNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImg;
        this.dailyCouponLayout = dailyCouponLayout;
        this.bookCoinLayout = bookCoinLayout;
        this.couponLayout = couponLayout;
        this.dailyCouponText = dailyCouponText;
        this.idText = idText;
        this.loginText = loginText;
        this.bookCoinText = bookCoinText;
        this.couponText = couponText;
        this.rechargeText = rechargeText;
        this.nickNameText = nickNameText;
    }
}

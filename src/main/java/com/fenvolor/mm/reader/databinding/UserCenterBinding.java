/*
 * Holds typed references to eleven views of a user center layout: one ImageView, three
 * LinearLayouts, five TextViews and two ShapeTextViews. A subclass constructor passes them all in
 * one call, and each is assigned once to a final field.
 */
package com.fenvolor.mm.reader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class UserCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imAvatar;
    @NonNull
    public final LinearLayout dailyCouponLayout;
    @NonNull
    public final LinearLayout llShubi;
    @NonNull
    public final LinearLayout llShuquan;
    @NonNull
    public final TextView tvGiveGold;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final ShapeTextView tvLogin;
    @NonNull
    public final TextView tvNormalGold;
    @NonNull
    public final TextView tvShuquan;
    @NonNull
    public final ShapeTextView tvToRecharge;
    @NonNull
    public final TextView tvNick;

    /**
     * Parameter names differ from field names: bookCoinLayout goes to llShubi, couponLayout to
     * llShuquan, dailyCouponText to tvGiveGold, bookCoinText to tvNormalGold, rechargeText to
     * tvToRecharge and nickNameText to tvNick, so callers must pass views in this parameter order.
     */
    protected UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImg, LinearLayout dailyCouponLayout, LinearLayout bookCoinLayout, LinearLayout couponLayout, TextView dailyCouponText, TextView idText, ShapeTextView loginText, TextView bookCoinText, TextView couponText, ShapeTextView rechargeText, TextView nickNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imAvatar = avatarImg;
        this.dailyCouponLayout = dailyCouponLayout;
        this.llShubi = bookCoinLayout;
        this.llShuquan = couponLayout;
        this.tvGiveGold = dailyCouponText;
        this.tvId = idText;
        this.tvLogin = loginText;
        this.tvNormalGold = bookCoinText;
        this.tvShuquan = couponText;
        this.tvToRecharge = rechargeText;
        this.tvNick = nickNameText;
    }
}

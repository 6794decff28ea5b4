/*
 * Pager tab title that adds size scaling to the parent's color transition. The indicator calls
 * onEnter and onLeave with a progress fraction, and the title scales linearly between minScale and
 * full size. Its typeface is loaded from TypefaceCache.
 */
package com.melronia.fsn.widget;

import app.privacy.TypefaceCache;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带文字缩放效果的标题
 */

public class ScalePagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a fully unselected title; 1.0 is the size of a fully selected one.
     */
    private float minScale = 0.75f;

    public ScalePagerTitleView(Context context) {
        super(context);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        setTypeface(TypefaceCache.loadTypeface("sourceziti.ttf", context));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);    // 实现颜色渐变
        // Grows from minScale at enterPercent 0 to 1.0 at enterPercent 1. With minScale 0.75 and
        // enterPercent 0.5 the scale is 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);    // 实现颜色渐变
        // Mirrors onEnter: shrinks from 1.0 at leavePercent 0 to minScale at leavePercent 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect on the next onEnter or onLeave call; the current scale is not changed here.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}

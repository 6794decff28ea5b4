/*
 * Turns a tap in the middle third of the screen into a click on this layout. ACTION_DOWN records
 * the touch point and ACTION_MOVE marks the gesture as moved once it travels past the system touch
 * slop. ACTION_UP fires the stored listener only for an unmoved gesture that ends inside that
 * center rectangle, and every touch event is consumed.
 */
package com.melronia.fsn.widget;

import app.privacy.ScreenUtils2;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class CustomFrameLayout extends FrameLayout {

    private RectF clickArea = null;
    private OnClickListener clickListener;
    private boolean moved = false;
    /**
     * Width and height come from the screen size when the view is constructed, not from the view's
     * own measured size.
     */
    protected int width = ScreenUtils2.getScreenWidth();
    protected int height = ScreenUtils2.getScreenHeight();
    protected float downX;
    protected float downY;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moved) {
                    float dx = Math.abs(downX - event.getX());
                    float dy = Math.abs(downY - event.getY());
                    if (dx > slop || dy > slop) moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (clickArea == null) {
                        // Built once on the first tap: a 1080 by 1920 screen gives the rectangle
                        // from (360, 640) to (720, 1280).
                        clickArea = new RectF(width / 3, height / 3, width * 2 / 3, height * 2 / 3);
                    }
                    if (clickArea.contains(x, y)) {
                        if (null != clickListener) clickListener.onClick(this);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is kept here instead of being passed to the superclass, so clicks reach it
        // only through the center-area check in onTouchEvent.
        this.clickListener = l;
    }
}

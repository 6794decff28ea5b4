/*
 * A ScrollView that takes over a touch stream once the finger moves vertically past the system
 * touch slop. It reports touch-downs and scroll changes to at most one ScrollListener.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecycleScrollView extends ScrollView {
    public RecycleScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    /**
     * Raw screen coordinates of the last ACTION_DOWN. MOVE events do not update them, so the
     * distance is always measured from the touch-down point.
     */
    private int lastRawX;
    private int lastRawY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) ev.getRawX();
                    lastRawY = (int) ev.getRawY();
                    if (scrollListener != null) {
                        scrollListener.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only vertical travel counts. Example: with a slop of 8, a 10-pixel move
                    // takes over the gesture from the children, while a move of 8 or less leaves
                    // it to the default handling.
                    int deltaRawY = Math.abs((int) ev.getRawY() - lastRawY);
                    if (deltaRawY > this.touchSlop) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private ScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Each scroll position change is forwarded after the superclass has handled it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onTouchDown();

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}

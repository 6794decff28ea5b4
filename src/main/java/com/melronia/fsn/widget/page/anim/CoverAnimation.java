/*
 * Draws the cover turn from the touch point: for next, the leaving page is cut by leavingEdge and
 * drawn over the new one; for back, the previous page is drawn over the shown one up to the
 * finger's distance. startAnimation scrolls touchX from where the finger let go to the end, or
 * back to the start, over a time in proportion to the distance.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Cover turn: the page that is left slides off over the new page (next), or the previous page
 * slides in over the shown one (back), with a shadow along the moving edge.
 */
public class CoverAnimation extends AutoAnimation {

    /**
     * Reused each frame; drawMoving changes only srcRect.left and dstRect.right.
     */
    private final Rect srcRect = new Rect(0, 0, screenWidth, screenHeight);
    private final Rect dstRect = new Rect(0, 0, screenWidth, screenHeight);
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverAnimation(int w, int h, View view, AnimationCallback listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMoving(Canvas canvas) {
        int dx;
        if (direction == Direction.NEXT) {
            dx = leavingEdge();
            canvas.drawBitmap(currentBitmap, 0, 0, null);
            // E.g. screenWidth 1080, downX 900, touchX 600: dx is 780, so the page's right 780 px
            // are drawn at 0 to 780, as though it slid 300 px left.
            srcRect.left = screenWidth - dx;
            dstRect.right = dx;
            canvas.drawBitmap(nextBitmap, srcRect, dstRect, null);
        } else {
            dx = (int) (touchX - downX);
            // A finger moving left of its start keeps the page closed and moves the start with it,
            // so a later rightward move counts from there.
            if (dx < 0) {
                dx = 0;
                downX = touchX;
            }
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            srcRect.left = screenWidth - dx;
            dstRect.right = dx;
            canvas.drawBitmap(currentBitmap, srcRect, dstRect, null);
        }
        // Shadow 30 px wide just right of the moving edge, drawn only while that edge is inside
        // the screen.
        if (dx > 0 && dx < screenWidth) {
            shadow.setBounds(dx, 0, dx + 30, screenHeight);
            shadow.draw(canvas);
        }
    }

    /** The right edge of the page that leaves, following the finger. */
    private int leavingEdge() {
        // Capped at screenWidth so dragging right past the start does not push the page right.
        return Math.min(screenWidth, (int) (screenWidth - downX + touchX));
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        int dx;
        if (direction == Direction.NEXT) {
            int shown = leavingEdge();
            // Cancelled: the page comes back to the full width; else it leaves to the left.
            dx = showNextBitmap ? screenWidth - shown : -shown;
        } else {
            float distanceX = touchX - downX;
            dx = (int) (showNextBitmap ? -distanceX : screenWidth - distanceX);
        }
        // With 780 px shown, finishing scrolls -780 and cancelling +300; the time is 780 × 400 /
        // 1080, about 288 ms, and a whole width takes 400 ms. A tap next starts with touchX at
        // screenWidth, so it scrolls a full -screenWidth.
        int duration = Math.abs(dx) * 400 / screenWidth;
        scroller.startScroll((int) touchX, 0, dx, 0, duration);
    }
}

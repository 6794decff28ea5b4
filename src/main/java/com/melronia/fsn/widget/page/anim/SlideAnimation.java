/*
 * Implements a horizontal slide turn. During a drag, drawMoving cuts the two page bitmaps and
 * places them side by side according to how far the finger has moved. On release, startAnimation
 * sets the Scroller to carry touchX on from the finger. drawStatic shows one whole bitmap, chosen
 * by showNextBitmap. The four rects are reused across frames, and each draw rewrites only their
 * moving edges.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class SlideAnimation extends AutoAnimation {

    /**
     * These initialisers run after the superclass constructor, so viewWidth and viewHeight already
     * hold their computed sizes. drawMoving rewrites only the left or right edge.
     */
    private Rect nextSrcRect = new Rect(0, 0, viewWidth, viewHeight);
    private Rect nextDstRect = new Rect(0, 0, viewWidth, viewHeight);
    private Rect currentSrcRect = new Rect(0, 0, viewWidth, viewHeight);
    private Rect currentDstRect = new Rect(0, 0, viewWidth, viewHeight);

    public SlideAnimation(int w, int h, View view, AnimationCallback listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        if (showNextBitmap) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMoving(Canvas canvas) {
        int dx;
        switch (direction) {
            case NEXT:
                // Example: screenWidth 1080, downX 900 and touchX 600 give dx 780. nextBitmap's
                // columns from 300 on fill x 0 to 780, and currentBitmap's first 300 columns fill
                // from x 780 on. dx is capped at the screen width when the finger ends up right of
                // where it started.
                dx = (int) (screenWidth - downX + touchX);
                if (dx > screenWidth) {
                    dx = screenWidth;
                }
                nextSrcRect.left = screenWidth - dx;
                nextDstRect.right = dx;

                currentSrcRect.right = screenWidth - dx;
                currentDstRect.left = dx;

                canvas.drawBitmap(currentBitmap, currentSrcRect, currentDstRect, null);
                canvas.drawBitmap(nextBitmap, nextSrcRect, nextDstRect, null);
                break;
            default:
                // Dragging left of the start clamps dx to 0 and moves downX to the finger, so a
                // later rightward drag counts from there. Example with screenWidth 1080, downX 100
                // and touchX 400: dx is 300, currentBitmap's columns from 780 on fill x 0 to 300,
                // and nextBitmap's columns up to 780 fill from x 300 on.
                dx = (int) (touchX - downX);
                if (dx < 0) {
                    dx = 0;
                    downX = touchX;
                }
                nextSrcRect.left = screenWidth - dx;
                nextDstRect.right = dx;

                currentSrcRect.right = screenWidth - dx;
                currentDstRect.left = dx;

                canvas.drawBitmap(nextBitmap, currentSrcRect, currentDstRect, null);
                canvas.drawBitmap(currentBitmap, nextSrcRect, nextDstRect, null);
                break;
        }
    }

    @Override
    public void startAnimation() {
        super.startAnimation();

        int dx;
        //初始dx
        switch (direction) {
            case NEXT:
                if (showNextBitmap) {
                    // With screenWidth 1080, downX 900 and touchX 600, this branch gives 780
                    // capped and then 1080 - 780 = 300. The other branch gives -(600 + 180) =
                    // -780.
                    dx = (int) (screenWidth - downX + touchX);
                    if (dx > screenWidth) {
                        dx = screenWidth;
                    }
                    dx = screenWidth - dx;

                } else {
                    dx = (int) (touchX + (screenWidth - downX));
                    dx = -dx;
                }
                break;
            default:
                // With downX 100 and touchX 400, showNextBitmap gives -300; otherwise dx is 1080 -
                // 300 = 780.
                if (showNextBitmap) {
                    float distanceX = Math.abs(touchX - downX);
                    dx = (int) -distanceX;
                } else {
                    float distanceX = screenWidth - (touchX - downX);
                    dx = (int) distanceX;
                }
                break;
        }
        // The duration scales with distance, 400 ms for a full screen width. 300 pixels on a 1080
        // screen gives 120000 / 1080 = 111 ms after integer division.
        int duration = Math.abs(dx) * 400 / screenWidth;
        // The scroll starts at the finger's x and moves horizontally only.
        scroller.startScroll((int) touchX, 0, dx, 0, duration);
    }
}

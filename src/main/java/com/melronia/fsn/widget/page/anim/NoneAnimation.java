/*
 * Shows the new page at once: drawMoving draws the static page and startAnimation runs an empty
 * scroll, so the turn ends on the next computeScroll.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Canvas;
import android.view.View;

/**
 * No turn effect: the new page shows as soon as the turn starts.
 */
public class NoneAnimation extends AutoAnimation {

    public NoneAnimation(int w, int h, View view, AnimationCallback listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawMoving(Canvas canvas) {
        drawStatic(canvas);
    }

    @Override
    public void startAnimation() {
        super.startAnimation();
        // A scroll of no distance and no time ends the turn on the next frame.
        scroller.startScroll((int) touchX, 0, 0, 0, 0);
    }
}

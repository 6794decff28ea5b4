/*
 * Drives a sideways turn from touches: a drag past the touch slop fixes its direction once, a tap
 * picks a direction by where it lands, and on release startAnimation runs the scroller whose
 * positions computeScroll feeds back as touch points. While running, draw hands off to drawMoving;
 * once the scroller ends, finishTurn clears running and the direction and reports through both
 * callbacks. startAuto swaps the two bitmaps, and getNextBitmap and getBgBitmap both hand out
 * currentBitmap.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.reader.ReaderConfig;

/**
 * Base of the page turns that move sideways (simulation, cover, slide, none). It holds two
 * bitmaps: nextBitmap is the page the turn leaves, currentBitmap the page it brings, into which
 * the loader draws. The loader moves to the new page when the turn starts (hasNext/hasPrevious
 * of the callback); a turn dragged back is cancelled and the loader goes back (refreshChapter).
 */
public abstract class AutoAnimation extends PageAnimation {

    protected Bitmap currentBitmap;
    protected Bitmap nextBitmap;
    /**
     * True when the turn is cancelled, so the page it leaves stays (nextBitmap is shown).
     */
    protected boolean showNextBitmap = false;

    /**
     * Set once the finger passes the touch slop; until then a release counts as a tap.
     */
    private boolean moved = false;
    /**
     * Latches when the drag points to a side with no page, so the rest of that gesture is ignored
     * until the next ACTION_DOWN.
     */
    private boolean noPage = false;
    /**
     * x of the previous move once a direction is chosen; 0 means none yet, so the first step is
     * not compared.
     */
    private float lastMoveX;

    private AutoAnimationCallback autoCallback;

    public AutoAnimation(int w, int h, View view, AnimationCallback listener) {
        // Zero margins, so both bitmaps cover the whole screen.
        super(w, h, 0, 0, 0, view, listener);
        currentBitmap = Bitmap.createBitmap(screenWidth, screenHeight, AnimConfig.bitmapConfig);
        nextBitmap = Bitmap.createBitmap(screenWidth, screenHeight, AnimConfig.bitmapConfig);
    }

    /** The page shown when nothing moves: the next one once a turn has finished, else the current one. */
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(showNextBitmap ? nextBitmap : currentBitmap, 0, 0, null);
    }

    public abstract void drawMoving(Canvas canvas);

    public void setAutoCallback(AutoAnimationCallback autoCallback) {
        this.autoCallback = autoCallback;
    }

    /**
     * The page shown so far becomes the page the turn leaves; the loader then draws the new page
     * into currentBitmap.
     */
    public void startAuto() {
        Bitmap shown = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = shown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        setTouchPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a turn first jumps it to its end, so finishTurn settles the old
                // turn before the new gesture begins.
                if (running) {
                    abortAnimation();
                }
                moved = false;
                noPage = false;
                showNextBitmap = false;
                lastMoveX = 0;
                setStartPoint(x, y);
                setDirection(Direction.NONE);
                break;
            case MotionEvent.ACTION_MOVE:
                final int slop = ViewConfiguration.get(pageView.getContext()).getScaledTouchSlop();
                if (!moved) {
                    moved = Math.abs(downX - x) > slop || Math.abs(downY - y) > slop;
                }
                if (moved && !noPage) {
                    // The direction is fixed on the first move past the slop and kept for the
                    // gesture: a rightward drag is PRE, any other NEXT.
                    if (direction == Direction.NONE) {
                        if (x - downX > 0) {
                            setDirection(Direction.PRE);
                            noPage = !listener.hasPrevious();
                        } else {
                            setDirection(Direction.NEXT);
                            noPage = !listener.hasNext();
                        }
                        if (noPage) {
                            setDirection(Direction.NONE);
                            return true;
                        }
                    } else if (lastMoveX != 0) {
                        // Moving back against the turn means the turn will be cancelled.
                        showNextBitmap = direction == Direction.NEXT ? x - lastMoveX > 0 : x - lastMoveX < 0;
                    }
                    // With direction NEXT, moving from 300 to 320 gives x - lastMoveX = 20, so
                    // showNextBitmap turns true; moving back to 310 makes it false again, so only
                    // the latest step counts.
                    lastMoveX = x;
                    // running makes draw use drawMoving from the first dragged frame.
                    running = true;
                    pageView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved) {
                    // A cancel without any move starts no turn.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        break;
                    }
                    // A tap: the left third turns back, the rest turns on (everything turns on
                    // with single-finger paging).
                    boolean back = x < screenWidth / 3f && !ReaderConfig.getInstance().isSingleFinger();
                    // E.g. with screenWidth 1080, a tap at x 300 is under 360 and turns back.
                    if (back) {
                        setDirection(Direction.PRE);
                        if (!listener.hasPrevious()) {
                            setDirection(Direction.NONE);
                            return true;
                        }
                    } else {
                        setDirection(Direction.NEXT);
                        if (!listener.hasNext()) {
                            setDirection(Direction.NONE);
                            return true;
                        }
                    }
                    showNextBitmap = false;
                    // The turn starts from the edge the page leaves by, as a dragged corner does.
                    float edge = back ? 0 : screenWidth;
                    setStartPoint(edge, screenHeight);
                    setTouchPoint(edge, screenHeight);
                } else if (noPage || direction == Direction.NONE) {
                    break;
                }
                // A drag released while moving back is cancelled: refreshChapter takes the loader
                // back before the scroller starts.
                if (showNextBitmap) {
                    listener.refreshChapter();
                }
                startAnimation();
                pageView.invalidate();
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            drawMoving(canvas);
        } else {
            drawStatic(canvas);
            // Called on every static frame, not once per turn.
            if (autoCallback != null) {
                autoCallback.onAutoCheck();
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            // Reaching the scroller's final point ends the turn.
            if (scroller.getFinalX() == scroller.getCurrX() && scroller.getFinalY() == scroller.getCurrY()) {
                finishTurn();
            }
            if (pageView != null) {
                pageView.postInvalidate();
            }
        }
    }

    @Override
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            // The touch point jumps to where the turn would have ended, so the page settles as if
            // the scroll had run out.
            setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
            finishTurn();
            if (pageView != null) {
                pageView.postInvalidate();
            }
        }
    }

    /**
     * After a cancelled turn the page it left is shown again and goes back to currentBitmap,
     * where the loader redraws it; after a finished turn the new page is checked and the loader
     * told.
     */
    private void finishTurn() {
        // computeScroll and abortAnimation both reach here; the running check makes each turn end
        // only once.
        if (!running) {
            return;
        }
        running = false;
        if (showNextBitmap) {
            showNextBitmap = false;
            startAuto();
            if (autoCallback != null) {
                autoCallback.onRefresh();
            }
        } else if (autoCallback != null) {
            autoCallback.onAutoCheck();
            autoCallback.onAutoEnd();
        }
        // Both endings clear the direction and tell the listener.
        setDirection(Direction.NONE);
        listener.onAnimationEnd();
    }

    @Override
    public Bitmap getNextBitmap() {
        // Both getters give currentBitmap, so the loader always draws into it; a turn's new page
        // must come after startAuto has moved the shown page into nextBitmap.
        return currentBitmap;
    }

    @Override
    public Bitmap getBgBitmap() {
        return currentBitmap;
    }

    @Override
    public void release() {
        // Both bitmaps are unusable after this.
        currentBitmap.recycle();
        nextBitmap.recycle();
        super.release();
    }

    /**
     * What the view does around a turn: redraw the page after a cancelled turn, check whether the
     * shown page is one of the pages drawn by a delegate, and tell the loader a turn has ended.
     */
    public interface AutoAnimationCallback {
        void onRefresh();

        void onAutoCheck();

        void onAutoEnd();
    }
}

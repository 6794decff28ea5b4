/*
 * Keeps the visible pages in a list of PageBitmap with their top in view coordinates, reusing
 * bitmaps through a spare pool. scrollBy is the single move step: finger moves, fling positions
 * and the auto-read speed all go through it, and it drops pages that leave the view and asks the
 * loader for a page wherever a gap opens. loaderIndex follows the loader so moveLoaderTo can walk
 * it with hasNext and hasPrevious, and targetBitmap picks the bitmap it draws into. Every draw
 * reports page offsets to the listener before painting.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scrolling: the pages lie one under the other between the header and the footer and
 * move with the finger, a fling, or by themselves at the auto-read speed. The frame (header,
 * footer) is drawn into its own bitmap, the pages into one bitmap each. The loader stands on one
 * of the pages shown; to show the page under the last one it is moved to the last and on
 * (hasNext), to show the page over the first one to the first and back (hasPrevious).
 */
public class ScrollAnimation extends PageAnimation {

    private static class PageBitmap {
        /**
         * Every bitmap here is viewWidth by viewHeight, taken from spare or made by newPage.
         */
        Bitmap bitmap;
        int top;
        /**
         * chapterIndex and pageType are copied from the listener by markLoaded while the loader
         * stands on this page.
         */
        int chapterIndex;
        String pageType;
    }

    private final Bitmap bgBitmap;
    private final List<PageBitmap> pages = new ArrayList<>();
    /**
     * Bitmaps of dropped pages, reused by newPage before any new one is made.
     */
    private final List<Bitmap> spare = new ArrayList<>();
    /**
     * The bitmap the loader draws the page it moves to into.
     */
    private Bitmap targetBitmap;
    /**
     * Index in pages of the page the loader stands on; -1 is the page over the first one, and
     * pages.size() the page under the last one.
     */
    private int loaderIndex = 0;

    private VelocityTracker velocityTracker;
    private boolean moved = false;
    private int speed = 4;

    public ScrollAnimation(int w, int h, int marginX, int marginTop, int marginBottom,
                           View view, AnimationCallback listener) {
        super(w, h, marginX, marginTop, marginBottom, view, listener);
        bgBitmap = Bitmap.createBitmap(screenWidth, screenHeight, AnimConfig.bitmapConfig);
        resetScroll();
    }

    /**
     * Back to one page at the top of the content; the loader draws its page into it next.
     */
    public void resetScroll() {
        scroller.forceFinished(true);
        // The bitmaps go back to spare, so the fresh first page reuses one when any exist.
        for (PageBitmap page : pages) {
            spare.add(page.bitmap);
        }
        pages.clear();
        PageBitmap first = newPage(0);
        pages.add(first);
        targetBitmap = first.bitmap;
        loaderIndex = 0;
    }

    /**
     * Starts the auto-read, moving the pages by speed pixels a frame.
     */
    public void setSpeed(int speed) {
        // Speeds under 1 become 1; isTouchTurn is what computeScroll checks to keep auto-reading.
        this.speed = Math.max(1, speed);
        isTouchTurn = true;
        if (pageView != null) {
            pageView.postInvalidate();
        }
    }

    /**
     * Ends the auto-read and goes back to the page mode the reader chose.
     */
    public void stopAutoRead() {
        // Returns early when not auto-reading, so repeated calls tell the listener only once.
        if (!isTouchTurn) {
            return;
        }
        isTouchTurn = false;
        listener.onAnimationEnd();
        listener.updatePageMode();
    }

    private PageBitmap newPage(int top) {
        PageBitmap page = new PageBitmap();
        // Taking the last spare avoids shifting the list.
        page.bitmap = spare.isEmpty()
                ? Bitmap.createBitmap(viewWidth, viewHeight, AnimConfig.bitmapConfig)
                : spare.remove(spare.size() - 1);
        page.top = top;
        return page;
    }

    private void markLoaded(PageBitmap page) {
        page.chapterIndex = listener.getChapterIndex();
        page.pageType = listener.getChapterContent();
    }

    /**
     * Moves the loader to pages[index], having it draw that page again on the way.
     */
    private void moveLoaderTo(int index) {
        // targetBitmap is set before each step so the page hasNext or hasPrevious moves to is
        // drawn into the bitmap already there. E.g. from 0 to 2 with three pages, pages 1 and 2
        // are redrawn. When the loader cannot move, loaderIndex stays short of index, which the
        // callers check.
        while (loaderIndex < index) {
            targetBitmap = pages.get(loaderIndex + 1).bitmap;
            if (!listener.hasNext()) {
                return;
            }
            loaderIndex++;
        }
        while (loaderIndex > index) {
            targetBitmap = pages.get(loaderIndex - 1).bitmap;
            if (!listener.hasPrevious()) {
                return;
            }
            loaderIndex--;
        }
    }

    /**
     * Moves the pages by dy and fills the gaps that open above or below them.
     * @return false when the end of the book, or its start, stops the move
     */
    private boolean scrollBy(int dy) {
        boolean free = true;
        shiftAll(dy);
        // Pages gone out of sight are dropped.
        while (pages.size() > 1 && pages.get(0).top + viewHeight <= 0) {
            spare.add(pages.remove(0).bitmap);
            loaderIndex--;
        }
        // Pages below are dropped without changing loaderIndex, which can then equal pages.size().
        while (pages.size() > 1 && pages.get(pages.size() - 1).top >= viewHeight) {
            spare.add(pages.remove(pages.size() - 1).bitmap);
        }
        PageBitmap last = pages.get(pages.size() - 1);
        // True when the last page's top is above 0, leaving a gap at the bottom. E.g. viewHeight
        // 1000 and last.top -30: the new page is placed at 970.
        if (last.top + viewHeight < viewHeight) {
            moveLoaderTo(pages.size() - 1);
            PageBitmap page = newPage(last.top + viewHeight);
            targetBitmap = page.bitmap;
            // If the loader could not reach the last page, or there is no next page, the bitmap
            // goes back and the pages shift so the last one ends flush at the bottom, which stops
            // the move.
            if (loaderIndex == pages.size() - 1 && listener.hasNext()) {
                pages.add(page);
                loaderIndex = pages.size() - 1;
                markLoaded(page);
            } else {
                spare.add(page.bitmap);
                shiftAll(-last.top);
                free = false;
            }
        }
        PageBitmap first = pages.get(0);
        // Same at the top: a first top above 0 opens a gap, filled with the previous page or
        // closed by shifting the first page back to 0.
        if (first.top > 0) {
            moveLoaderTo(0);
            PageBitmap page = newPage(first.top - viewHeight);
            targetBitmap = page.bitmap;
            if (loaderIndex == 0 && listener.hasPrevious()) {
                pages.add(0, page);
                loaderIndex = 0;
                markLoaded(page);
            } else {
                spare.add(page.bitmap);
                shiftAll(-first.top);
                free = false;
            }
        }
        return free;
    }

    private void shiftAll(int dy) {
        for (PageBitmap page : pages) {
            page.top += dy;
        }
    }

    /**
     * Tells the view where the shown pages are (for the buttons drawn on them) and where a page
     * drawn by a delegate is, so that the delegate moves with it.
     */
    private void reportOffsets() {
        // The page the loader stands on takes the chapter and type the listener gives now; -1 or
        // pages.size() mean the loader is on no shown page.
        if (loaderIndex >= 0 && loaderIndex < pages.size()) {
            markLoaded(pages.get(loaderIndex));
        }
        PageBitmap first = pages.get(0);
        listener.onFirstOffset(first.top + marginTop, marginTop, first.chapterIndex);
        if (pages.size() > 1) {
            PageBitmap second = pages.get(1);
            listener.onSecondOffset(second.top + marginTop, marginTop, second.chapterIndex);
        }
        // screenHeight means no page of a type other than content is shown; otherwise it is the
        // screen top of the first such page.
        int innerTop = screenHeight;
        for (PageBitmap page : pages) {
            if (page.pageType != null && !"content".equals(page.pageType)) {
                innerTop = page.top + marginTop;
                break;
            }
        }
        listener.onInnerVisibility(innerTop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        // One tracker per gesture, recycled on release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                scroller.forceFinished(true);
                setStartPoint(x, y);
                setTouchPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                final int slop = ViewConfiguration.get(pageView.getContext()).getScaledTouchSlop();
                if (!moved) {
                    // Only vertical movement counts toward the slop.
                    moved = Math.abs(downY - y) > slop;
                }
                if (moved) {
                    setTouchPoint(x, y);
                    scrollBy((int) (touchY - lastY));
                    pageView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    running = true;
                    // Wide bounds leave the fling unclamped; the end or start of the book stops it
                    // when scrollBy returns false.
                    scroller.fling(0, (int) y, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    // The touch point restarts at the release y, where the fling starts, so
                    // computeScroll's first step is the fling's own move.
                    setTouchPoint(0, y);
                    pageView.invalidate();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The previous y is kept before the touch point moves, so the step is the scroller's
            // change since the last frame, e.g. 500 to 470 moves the pages up 30.
            int lastTouch = (int) touchY;
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            if (!scrollBy(scroller.getCurrY() - lastTouch) || scroller.isFinished()) {
                scroller.forceFinished(true);
                running = false;
            }
            pageView.postInvalidate();
        } else if (isTouchTurn) {
            // Auto-read: the pages move up by themselves until the book ends.
            if (!scrollBy(-speed)) {
                stopAutoRead();
            }
            if (pageView != null) {
                pageView.postInvalidate();
            }
        }
    }

    @Override
    public void abortAnimation() {
        scroller.forceFinished(true);
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        reportOffsets();
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        canvas.save();
        // Pages passing under the header or footer are clipped away.
        canvas.clipRect(0, marginTop, screenWidth, screenHeight - marginBottom);
        for (PageBitmap page : pages) {
            // Page tops count from the area under marginTop, and pages are inset by marginX.
            canvas.drawBitmap(page.bitmap, marginX, page.top + marginTop, null);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getNextBitmap() {
        return targetBitmap;
    }

    @Override
    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public void release() {
        // All bitmaps, spare ones included, are unusable after this.
        bgBitmap.recycle();
        for (PageBitmap page : pages) {
            page.bitmap.recycle();
        }
        for (Bitmap bitmap : spare) {
            bitmap.recycle();
        }
        super.release();
    }
}

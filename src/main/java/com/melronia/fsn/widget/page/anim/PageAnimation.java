/*
 * Base for page-turn animations. It keeps the touch geometry (down, last and current points), the
 * turn direction, a running flag and a Scroller that subclasses drive. Touch handling calls
 * setStartPoint on press and setTouchPoint on each move. Subclasses implement onTouchEvent,
 * computeScroll, draw and abortAnimation, and they query and report page and chapter state through
 * an AnimationCallback. The drawable area is computed once in the constructor from the screen size
 * and margins.
 */
package com.melronia.fsn.widget.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import app.privacy.ScreenUtils2;

public abstract class PageAnimation {
    protected View pageView;

    //当前的拖动位置
    protected float lastX;
    protected float lastY;
    //按下的点
    protected float downX;
    protected float downY;
    //移动的点
    protected float touchX;
    protected float touchY;

    //页面的方向
    protected Direction direction = Direction.NONE;
    //是否在执行动画
    protected boolean running = false;

    //滚动状态
    protected Scroller scroller;

    public boolean interrupted = false;

    /**
     * True while the pages turn by themselves (auto-read): a tap then opens the auto-read
     * controls instead of the menu.
     */
    public boolean isTouchTurn = false;

    //动画监听
    protected AnimationCallback listener;

    //view宽
    protected int viewWidth;
    //view高
    protected int viewHeight;

    //间距
    protected int marginX;
    protected int marginTop;
    protected int marginBottom;

    /**
     * The full size as passed in, margins included; SlideAnimation measures its offsets against
     * screenWidth.
     */
    protected int screenWidth;
    protected int screenHeight;

    public PageAnimation(int w, int h, int marginX, int marginTop, int marginBottom,
                         View view, AnimationCallback listener) {
        screenWidth = w;
        screenHeight = h;

        this.marginX = marginX;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        // The width loses a margin on each side, so w=1080 with marginX=40 gives 1000. The height
        // loses the top and bottom margins but gains 2dp: h=1920, top 100 and bottom 80 give 1740
        // plus dpToPx(2).
        viewWidth = w - marginX * 2;
        viewHeight = h - marginTop - marginBottom + ScreenUtils2.dpToPx(2.0F);

        pageView = view;
        this.listener = listener;
        // The LinearInterpolator keeps the scroll at constant speed, so the duration a subclass
        // picks maps straight to distance.
        scroller = new Scroller(pageView.getContext(), new LinearInterpolator());
    }


    public abstract void computeScroll();

    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * 开始动画
     */
    public void startAnimation() {
        // If a turn is already running, the flag stays set and this method does nothing more.
        if (running) {
            return;
        }

        //执行到动画类中启动Scroller
        running = true;
    }

    public abstract void abortAnimation();

    /**
     * 绘制动画帧 若存在动画时，请用这个取代普通的{@link View#draw(Canvas)}方法
     */
    public abstract void draw(Canvas canvas);

    /**
     * 点击移动时,记录移动位置点
     */
    public void setTouchPoint(float x, float y) {
        // The old current point becomes the last point before the new one is stored, so after each
        // call lastX/lastY trail touchX/touchY by one move.
        lastX = touchX;
        lastY = touchY;
        touchX = x;
        touchY = y;
    }

    /**
     * 初始化按下位置
     */
    public void setStartPoint(float x, float y) {
        // Both the down and last points start at the press; touchX/touchY keep their old values
        // until the first setTouchPoint.
        downX = x;
        downY = y;

        lastX = x;
        lastY = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }


    /**
     * 当开启翻页动画后，点击事件被拦截，需要判断是否存在动画
     */
    public boolean isRunning() {
        return running;
    }

    public void release() {
        // Drops the view reference so the animation no longer holds the page view.
        pageView = null;
    }

    public abstract Bitmap getNextBitmap();

    public abstract Bitmap getBgBitmap();

    /**
     * 动画监听管理
     */
    public interface AnimationCallback {

        String name();

        void onFirstOffset(int top, int bottomSpace, int paddingBottom);

        void updatePageMode();

        View getInnerView();

        /**
         * 是否有下一页
         */
        boolean hasNext();

        void onInnerVisibility(int visibility);

        void onSecondOffset(int top, int bottomSpace, int paddingBottom);

        /**
         * 在滚动状态下才使用
         */
        void refreshChapter();

        boolean hasPrevious();

        boolean isChapterLoaded();

        int getChapterIndex();

        String getChapterContent();

        /**
         * A page turn, or the auto-read, has come to its end.
         */
        default void onAnimationEnd() {
        }
    }

    public enum Direction {

        /**
         * NONE, NEXT and PRE count as horizontal, while UP and DOWN are vertical.
         */
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);

        //若是水平翻页则为true
        public final boolean horizontal;

        Direction(boolean horizontal) {
            this.horizontal = horizontal;
        }
    }
}

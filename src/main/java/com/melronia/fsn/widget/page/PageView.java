/*
 * A RelativeLayout that shows reader pages by drawing a swappable PageAnimation over its children
 * and feeding the animation's bitmaps to a PageLoader that is created lazily for a book.
 * onSizeChanged records the size and sets ready. setPageMode builds an animation only once a size
 * is known, and for SCROLL it also needs the loader from getPageLoader. onInterceptTouchEvent
 * takes drags away from child views, while onTouchEvent passes gestures to the animation and turns
 * taps into listener calls. A tap is first hit-tested against the two chapter-action areas held by
 * PageHitTester, then handled as a menu toggle, a cancel or a centre tap.
 */
package com.melronia.fsn.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import app.reader.ReaderConfig;
import app.privacy.FileUtils;

import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.widget.page.listener.TouchListener;
import com.melronia.fsn.widget.page.anim.AutoAnimation;
import com.melronia.fsn.widget.page.anim.CoverAnimation;
import com.melronia.fsn.widget.page.anim.NoneAnimation;
import com.melronia.fsn.widget.page.anim.PageAnimation;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.anim.ScrollAnimation;
import com.melronia.fsn.widget.page.anim.SimulationAnimation;
import com.melronia.fsn.widget.page.anim.SlideAnimation;
import com.melronia.fsn.widget.page.pageloader.LocalPageLoader;
import com.melronia.fsn.widget.page.pageloader.NetPageLoader;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.melronia.fsn.widget.page.pageloader.PageRenderer;
import com.melronia.fsn.widget.page.touch.PageHitTester;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.ScreenUtils2;

/**
 * 页面显示View
 */
public class PageView extends RelativeLayout {

    private static final String TAG = PageView.class.getSimpleName();

    /**
     * Zero until the first accepted onSizeChanged; getPageLoader and setPageMode check for zero
     * before using these values.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    //当前是否在移动
    private boolean moved = false;
    //起始触碰的点
    private float touchStartX;
    private float touchStartY;
    //当前的翻页模式
    public PageMode pageMode = PageMode.SIMULATION;
    //是否响应触摸
    private boolean touchEnabled = true;
    //点击区域
    private RectF centerRect = null;
    //View是否初始化
    private boolean initialized;
    //PageView宽高变化的阀值
    private final int resizeThreshold = ScreenUtils2.getCurrentScreenWidth() / 7;

    /**
     * Null until setPageMode runs with a known size, and cleared on detach; turnPage and
     * prevPage/nextPage use it without a null check, so setPageMode must have run first.
     */
    public PageAnimation animation;
    /**
     * Links the animation to this view: it forwards animation end to the listener, exposes the
     * loader and the inner view, and hands the first and second page offsets to the hit tester so
     * scroll-mode taps can be tested.
     */
    private PageAnimation.AnimationCallback animationCallback = new AbstractPageDelegate() {
        @Override
        public void onAnimationEnd() {
            super.onAnimationEnd();
            if (touchListener != null) {
                touchListener.onAnimationEnd();
            }
        }

        @Override
        public PageLoader getPageLoader() {
            return pageLoader;
        }

        @Override
        public void onFirstOffset(int top, int bottomSpace, int paddingBottom) {
            rechargeHelper.setFirstOffsets(top, paddingBottom);
        }

        @Override
        public View getInnerView() {
            return innerViewManager.getView();
        }

        @Override
        public void onInnerVisibility(int visibility) {
            innerViewManager.setContainerTop(visibility);
        }

        @Override
        public void onSecondOffset(int top, int bottomSpace, int paddingBottom) {
            rechargeHelper.setSecondOffsets(top, paddingBottom);
        }
    };
    /**
     * Holds the tappable areas for the two chapter actions: setRechargeRect sets the second one,
     * setRechargeSubRect the first, and setPageMode resets both.
     */
    private PageHitTester rechargeHelper;

    private PageLoader pageLoader;
    //准备状态
    private boolean ready;
    //是否监听
    private boolean listening;

    private final InnerViewManager innerViewManager;
    private TouchListener touchListener;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip their own drawing by default; clearing that flag lets this view draw and
        // respond to invalidation.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        innerViewManager = new InnerViewManager(this);
        rechargeHelper = new PageHitTester();

    }

    /**
     * 取消翻页
     */
    public void abortAnimation() {
        if (animation != null)
            animation.abortAnimation();
    }

    public void dismissInnerView() {
        innerViewManager.hideAll();
    }

    /**
     * 是否正在执行动画
     */
    public boolean isRunning() {
        if (animation == null) {
            return false;
        }
        return animation.isRunning();
    }

    /**
     * 是否准备完毕
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 是否处于监听状态
     */
    public boolean isListening() {
        return listening;
    }

    /**
     * 获取PageLoader
     */
    public PageLoader getPageLoader(Book Book) {
        // 判是否已经存在
        if (pageLoader != null) {
            // Only the first call creates a loader; later calls return it even for a different
            // book, until detaching clears it.
            return pageLoader;
        }
        // A local loader is used when FileUtils accepts the book, a network loader otherwise.
        if (FileUtils.isValidBookId(Book))
            pageLoader = new LocalPageLoader(this, Book);
        else
            pageLoader = new NetPageLoader(this, Book);
        // If the size is already known it is passed on now; otherwise onSizeChanged passes it
        // later.
        if (screenWidth != 0 || screenHeight != 0) {
            pageLoader.setSize(screenWidth, screenHeight);
        }
        return pageLoader;
    }

    public void prepareNextPage() {
        if (!ready) {
            return;
        }
        // Both branches push the animation's next bitmap without forcing; outside scroll mode an
        // AutoAnimation is restarted first.
        if (animation instanceof ScrollAnimation) {
            //自动滚动更新
            pageLoader.updatePage(getNextBitmap(), false);
        } else {
            if (animation instanceof AutoAnimation) {
                ((AutoAnimation) animation).startAuto();
            }
            pageLoader.updatePage(getNextBitmap(), false);
        }
    }

    public void refreshPage(boolean force) {
        if (!ready) {
            return;
        }
        // A non-forced refresh resets the scroll position first; a forced one keeps it and forces
        // the loader only in scroll mode. For example, force=true gives updatePage(bitmap, true)
        // with ScrollAnimation but updatePage(bitmap, false) with CoverAnimation.
        if (!force && animation instanceof ScrollAnimation) {
            ((ScrollAnimation) animation).resetScroll();
        }
        if (pageLoader != null) {
            pageLoader.updatePage(getNextBitmap(), force && animation instanceof ScrollAnimation);
        }
    }

    //上一页
    public boolean prevPage(boolean autoScrolling) {
        // Scroll mode has no backward turn, so it reports false; other modes report true even when
        // turnPage finds no previous page.
        if (animation instanceof ScrollAnimation) {
            return false;
        }
        turnPage(PageAnimation.Direction.PRE);
        return true;
    }

    //下一页
    public boolean nextPage(boolean autoScrolling) {
        if (animation instanceof ScrollAnimation) {
            // In scroll mode only auto-scrolling advances, and only while a next page exists.
            return autoScrolling && scrollPage();
        }
        turnPage(PageAnimation.Direction.NEXT);
        return true;
    }

    /**
     * Starts a turn as if it were dragged from a bottom corner: (width, height) for next and (0,
     * height) for previous. Any running animation is aborted first, and nothing starts when the
     * loader has no page in that direction.
     */
    private void turnPage(PageAnimation.Direction direction) {
        // Without a listener no programmatic turn happens.
        if (touchListener == null) return;
        abortAnimation();

        boolean hasPage;
        if (direction == PageAnimation.Direction.NEXT) {
            int x = screenWidth;
            int y = screenHeight;
            animation.setStartPoint(x, y);
            animation.setTouchPoint(x, y);

            hasPage = pageLoader.hasNextPage();
            animation.setDirection(direction);
        } else {
            int x = 0;
            int y = screenHeight;
            animation.setStartPoint(x, y);
            animation.setTouchPoint(x, y);
            animation.setDirection(direction);

            hasPage = pageLoader.hasPrevPage();
        }
        if (!hasPage) {
            return;
        }
        animation.startAnimation();
        postInvalidate();
    }

    /**
     * Moves nothing itself; it only invalidates so the scroll animation keeps drawing, and it
     * reports false when there is no listener or no next page.
     */
    private boolean scrollPage() {
        if (touchListener == null) {
            return false;
        }
        if (!pageLoader.hasNextPage()) {
            return false;
        }
        postInvalidate();

        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (animation == null) {
            return;
        }
        // The framework calls this during drawing, so the animation can advance its position each
        // frame.
        animation.computeScroll();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, then the animation paints over them.
        super.dispatchDraw(canvas);
        if (animation != null) {
            animation.draw(canvas);
        }
    }

    public Bitmap getBgBitmap() {
        if (animation == null) {
            return null;
        } else {
            return this.animation.getBgBitmap();
        }
    }

    public InnerViewManager getInnerViewManager() {
        return this.innerViewManager;
    }

    public Bitmap getNextBitmap() {
        if (animation == null) {
            return null;
        } else {
            return this.animation.getNextBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Exceptions during teardown are swallowed; clearing pageLoader means the next
        // getPageLoader call builds a fresh loader.
        try {
            if (innerViewManager != null) {
                innerViewManager.release();
            }
            animation.abortAnimation();
            animation.release();
            pageLoader = null;
            animation = null;
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN only records the start point, and steals the gesture at once when the inner
        // view is disabled. Later events are intercepted once the pointer has moved more than 30
        // px horizontally or 100 px vertically. For example, dx=40, dy=10 is intercepted, while
        // dx=10, dy=80 stays with the child.
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = x;
                touchStartY = y;
                if (!innerViewManager.getView().isEnabled()) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dx = x - touchStartX;
                float dy = y - touchStartY;
                if (Math.abs(dx) > 30 || Math.abs(dy) > 100) {
                    return true;
                }
                Log.i(TAG, "\u70b9\u51fb\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002-----");
                return false;
            }
            default: {
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first size is always accepted; after that, only height changes above resizeThreshold
        // are, and a change in width alone is ignored.
        if (!initialized || Math.abs(oldh - h) > resizeThreshold) {
            initialized = true;
            super.onSizeChanged(w, h, oldw, oldh);
            LogUtils2.info(TAG, "width:" + w + ";height:" + h);
            screenWidth = w;
            screenHeight = h;
            ready = true;
            // The middle third of the width, over the full height minus 80 px; for 1080x1920 this
            // gives x 360..720 and y 0..1840.
            centerRect = new RectF(screenWidth / 3, 0, screenWidth * 2 / 3, screenHeight - 80);
            if (pageLoader != null) {
                pageLoader.setSize(w, h);
            }
            postInvalidate();
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // When the listener disabled touch at the last DOWN, every event until the next DOWN is
        // consumed and ignored; DOWN still passes so touchEnabled can be read again.
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN)
            return true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = x;
                touchStartY = y;
                moved = false;
                if (touchListener != null)
                    touchEnabled = touchListener.isTouchEnabled();
                if (!listening && animation != null) {
                    animation.onTouchEvent(event);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // moved latches true once the pointer leaves the system touch slop around the DOWN
                // point; only then do moves reach the animation, so a tap never starts a drag
                // turn.
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moved) {
                    moved = (Math.abs(touchStartX - event.getX()) > slop
                            || Math.abs(touchStartY - event.getY()) > slop);
                }

                if (moved && !listening) {
                    if (animation != null)
                        animation.onTouchEvent(event);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
            }
            break;
            case MotionEvent.ACTION_UP: {
                // A release without movement is a tap. It is checked in this order: the
                // second-page action, the first-page select, then menu toggle, touch-turn cancel
                // or centre tap. A matched chapter hit returns before the animation sees the UP.
                if (!moved) {
                    // Without a loader the tap is consumed and nothing else runs.
                    if (pageLoader == null) return true;
                    if (touchListener != null) {
                        // The second-page action is tested when the chapter state is not empty or
                        // the recharge view is shown.
                        if ((!pageLoader.chapterState.isEmpty() || pageLoader.isRechargeShown())) {
                            if (pageMode == PageMode.SCROLL) {
                                // Scroll mode tests against the offsets the animation reported;
                                // the bottom space is the button size while recharge is shown, and
                                // the renderer's bottom space otherwise.
                                int bottomSpace = pageLoader.isRechargeShown() ?
                                        PageDrawVipRenewHelperKt.getButtonSize() : pageLoader.pageRenderer.bottomSpace;
                                if (rechargeHelper.hitTestSecondPage(x, y,
                                        bottomSpace, pageLoader.pageRenderer.paddingBottom)) {
                                    // The loader gets the hit state before the listener hears
                                    // about the chapter action.
                                    pageLoader.onRechargeHit(rechargeHelper.getHitState());
                                    Chapter chapter = pageLoader.chapterState.getChapter();
                                    boolean first = pageLoader.chapterState.isFirst();
                                    touchListener.onChapterAction(chapter, first);
                                    return true;
                                }
                            } else if (rechargeHelper.isInSecondRect(x, y)) {
                                Chapter chapter = pageLoader.chapterState.getChapter();
                                boolean first = pageLoader.chapterState.isFirst();
                                touchListener.onChapterAction(chapter, first);
                                return true;
                            }
                        }

                        if (!pageLoader.chapterState.isEmpty()) {
                            if (pageMode == PageMode.SCROLL) {
                                if (rechargeHelper.hitTestFirstPage(x, y,
                                        pageLoader.pageRenderer.bottomSpace, pageLoader.pageRenderer.paddingBottom)) {
                                    Chapter chapter = pageLoader.chapterState.getChapter();
                                    touchListener.onChapterSelect(chapter);
                                    return true;
                                }
                            } else if (rechargeHelper.isInFirstRect(x, y)) {
                                Chapter chapter = pageLoader.chapterState.getChapter();
                                touchListener.onChapterSelect(chapter);
                                return true;
                            }
                        }
                    }
                    // While listening, any remaining tap toggles the menu and the animation is
                    // skipped.
                    if (listening) {
                        if (touchListener != null) {
                            touchListener.onMenuToggle();
                        }
                    } else {
                        // A tap during a touch-driven turn cancels that turn instead of counting
                        // as a centre tap.
                        if (animation != null && animation.isTouchTurn) {
                            if (touchListener != null) {
                                touchListener.onPageTouchCancel();
                            }
                        } else if (centerRect.contains(x, y) &&
                                !(ReaderConfig.getInstance().isSingleFinger() &&
                                        y > screenHeight * 0.7f && pageMode != PageMode.SCROLL)) {
                            if (touchListener != null) {
                                touchListener.onCenterTouch();
                                return true;
                            }
                        }
                    }


                }
                // Every UP not consumed above, moved or not, reaches the animation when not
                // listening.
                if (!listening && animation != null) {
                    animation.onTouchEvent(event);
                }

            }
            break;
        }
        // Every event is consumed so this view keeps receiving the whole gesture.
        return true;
    }

    public void setListen(boolean listen) {
        listening = listen;
    }

    /**
     * 设置页面切换效果
     */
    public void setPageMode(PageMode pageMode) {
        // The mode is stored even while the size is unknown, but no animation is built then, so it
        // must be called again after onSizeChanged. SCROLL reads the loader's renderer, so
        // getPageLoader must have run first.
        this.pageMode = pageMode;
        if (screenWidth == 0 || screenHeight == 0) return;
        // Clears the hit areas and offsets left by the previous mode.
        rechargeHelper.reset();
        switch (this.pageMode) {
            case SIMULATION:
                animation = new SimulationAnimation(screenWidth, screenHeight, this, animationCallback);
                break;
            case COVER:
                animation = new CoverAnimation(screenWidth, screenHeight, this, animationCallback);
                break;
            case SLIDE:
                animation = new SlideAnimation(screenWidth, screenHeight, this, animationCallback);
                break;
            case NONE:
                animation = new NoneAnimation(screenWidth, screenHeight, this, animationCallback);
                break;
            case SCROLL:
                animation = new ScrollAnimation(screenWidth, screenHeight,
                        0, pageLoader.pageRenderer.bottomSpace, pageLoader.pageRenderer.paddingBottom, this, animationCallback);
                break;
        }
        // Auto-capable animations get callbacks: refresh redraws without forcing, check enables
        // the inner container only when the chapter type's name is not "content", and end tells
        // the loader the chapter finished.
        if (animation instanceof AutoAnimation) {
            ((AutoAnimation) animation).setAutoCallback(new AutoAnimation.AutoAnimationCallback() {
                @Override
                public void onRefresh() {
                    refreshPage(false);
                }

                @Override
                public void onAutoCheck() {
                    if (pageLoader != null && pageLoader.chapterState.type != null)
                        innerViewManager.setContainerEnabled(!TextUtils.equals(
                                pageLoader.chapterState.type.name, "content"));
                }

                @Override
                public void onAutoEnd() {
                    if (pageLoader != null) {
                        pageLoader.onChapterEnd();
                    }
                }
            });
        }
        // Hides any inner view shown under the previous mode.
        dismissInnerView();
    }

    public void setRechargeRect(RectF rectF) {
        rechargeHelper.setSecondPageRect(rectF);
    }

    public void setRechargeSubRect(RectF rectF) {
        rechargeHelper.setFirstPageRect(rectF);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

}

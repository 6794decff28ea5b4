/*
 * Turns a book's chapters into drawable pages and keeps the reader view on the right page as the
 * user turns pages, jumps, resizes or changes fonts. Subclasses supply each chapter's text through
 * openChapterReader and say through isChapterDownloaded whether it is there. PageRenderer splits
 * that text into pages, which go into three lists held by PageManager: previewPages (the chapter
 * before), pages (the chapter shown) and cachedPages (the chapter after). These lists rotate as
 * chapters change. loadStatus is set by each load and read when turning and drawing. PageFactory
 * is told about page, chapter and mode changes, and may be asked to buy a chapter automatically.
 */
package com.melronia.fsn.widget.page.pageloader;

import app.reader.ReaderConfig;
import app.privacy.FileUtils;
import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;

import android.app.Activity;
import android.graphics.Bitmap;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.widget.page.PageDrawVipRenewHelperKt;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.listener.PageFactory;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.touch.PageTextUtils;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.rx.RxUtils;
import com.velnodex.reader.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, but the view, activity and renderer it holds are set only by the constructor. A
 * loader rebuilt from a stream therefore has none of them.
 */
public abstract class PageLoader implements Serializable {
    /**
     * Handed to the renderer on every draw. When it is non-null and the last chapter so far is
     * still loading, isRechargeShown reports true.
     */
    public UrgeMoreInfo urgeMoreInfo;
    /**
     * Holds the chapter list, the current and start chapter indices, the three page lists, and the
     * current and selected pages. Nearly every method here reads or rewrites it.
     */
    public PageManager pageManager;

    public Book book;

    /**
     * The last theme other than deep night, so that turning night mode off can restore it.
     */
    private ReadTheme readTheme;

    protected PageView pageView;
    protected Activity activity;

    protected PageMode pageMode;

    /**
     * canPageTurn refuses status 5, as it refuses status 1.
     */
    protected final static int STATUS_PAGE_UNPREPARED = 5;
    public final static int STATUS_FINISH = 2;//加载完成
    public final static int STATUS_ERROR = 3;//加载错误
    public final static int STATUS_HTTP_ERROR = 6;
    public final static int STATUS_STOP = 4;
    public final static int STATUS_CATEGORY_EMPTY = 7;
    /**
     * Starts at 1, the value isIdle reports. loadChapter, the error methods, showLoading and
     * canPageTurn change it. canPageTurn and updatePage branch on it.
     */
    protected int loadStatus = 1;

    /**
     * Stays true until restartLoading first runs. After that, a size change on a loader that is
     * not yet loaded starts loading again.
     */
    private boolean layoutPending = true;
    /**
     * Set by the first seekToPage callback. Until then resetToFirstPage and refresh do nothing,
     * and setSize only redraws.
     */
    protected boolean loaded;
    /**
     * While false, page turns are refused and restartLoading only redraws. reset and release clear
     * it. It also decides whether setPageFactory reports the chapter list.
     */
    protected boolean active;
    private boolean nightMode;
    protected PageFactory pageFactory;
    public PageRenderer pageRenderer;
    /**
     * The next-chapter preload in flight. It is disposed before a new preload, on jumpTo and on
     * release, so a stale result cannot land in cachedPages.
     */
    private Disposable subscription;

    /**
     * The view's context must be an Activity, or the cast throws. setNightMode runs last because
     * it reaches setTheme, which needs pageView and pageRenderer already set.
     */
    public PageLoader(PageView pageView, Book book) {
        activity = (Activity) pageView.getContext();
        this.pageView = pageView;
        this.book = book;
        pageMode = ReaderConfig.getInstance().getPageMode();
        this.readTheme = ReaderConfig.getInstance().getSavedTheme();

        pageRenderer = new PageRenderer(pageView);
        pageManager = new PageManager(book);

        setNightMode(ReaderConfig.getInstance().isNight());
    }

    /**
     * Runs on the scheduler chosen by RxUtils and paginates the chapter at chapterIndex. If
     * paginating throws, the exception is only printed, and neither onSuccess nor onError reaches
     * the observer.
     */
    private void emitChapterPages(int chapterIndex, SingleEmitter e) throws Exception {
        try {
            e.onSuccess(loadChapterPages(pageManager.chapters.get(chapterIndex)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Callback after prepareListen reloads the chapter. It keeps the old position, clamped to the
     * last page: position 12 in a 10-page chapter becomes 9. It then notifies, redraws and
     * preloads the next chapter.
     */
    private void selectLastPage() {
        if (pageManager.currentPage.position >= pageManager.pages.size())
            pageManager.currentPage.position = pageManager.pages.size() - 1;

        pageManager.currentPage =
                pageManager.pages.get(pageManager.currentPage.position);
        notifyPageChanged(pageManager.currentPage, false);
        pageView.refreshPage(false);
        preloadNextChapter();
    }

    /**
     * Runs after the current chapter loads. resolveStartPage turns the asked position into a page
     * index, which is clamped to the last page. The first run also records selectedPage and sets
     * loaded. Later runs open a locked chapter at page 0.
     */
    private void seekToPage(int position) {
        int pos = pageManager.resolveStartPage(position);
        if (pageManager.pages != null && pos >= pageManager.pages.size()) {
            pos = pageManager.pages.size() - 1;
        }
        if (!loaded) {
            pageManager.currentPage = pageManager.getPageAt(pos);
            markError();
            pageManager.selectedPage = pageManager.currentPage;
            loaded = true;
        } else {
            if (!pageManager.isCurrentChapterUnlocked())
                pos = 0;
            pageManager.currentPage = pageManager.getPageAt(pos);
            markError();
        }
        pageView.refreshPage(false);
    }

    /**
     * Paginates the chapter synchronously into pages and sets loadStatus. An empty result gets one
     * blank page, so page 0 exists, and the status becomes STATUS_STOP. A null result gives status
     * 1. A thrown exception clears pages and sets STATUS_ERROR. The callback runs only when the
     * chapter is downloaded and no automatic purchase starts.
     */
    private void loadChapter(int chapterIndex, Callback callback, String log) {
        try {
            Chapter chapter = pageManager.chapters.get(chapterIndex);
            pageManager.pages = loadChapterPages(chapter);
            if (pageManager.pages != null) {
                // An empty list still gets one page, so later getPageAt(0) and pages.get(0) calls
                // find a page.
                if (pageManager.pages.isEmpty()) {
                    loadStatus = STATUS_STOP;
                    TxtPage page = new TxtPage();
                    page.lines = new ArrayList<>(1);
                    pageManager.pages.add(page);
                } else {
                    loadStatus = STATUS_FINISH;
                }
            } else {
                loadStatus = 1;
            }

            // Returning here inside the try also skips dispatchPageState at the end, so an
            // undownloaded chapter sends no chapter state and runs no callback.
            if (!isChapterDownloaded(chapter))
                return;

            LogUtils2.info("PageLoader", "dealLoadPageList "+pageManager.pages.size());

            // A chapter counts as unlocked if the manager says so for this index, or if the
            // chapter itself is marked bought.
            boolean isChapterUnlocked = pageManager.isChapterUnlockedAt(chapterIndex)
                    || chapter.is_buy;
            LogUtils2.info("PageLoader", chapter.name + " " + isChapterUnlocked);
            boolean canPurchase = false;
            boolean canBuy = pageManager.canAffordChapter(chapter);
            // Only logs. The purchase decision is made by the condition below.
            if (!canBuy && !isChapterUnlocked || !NetworkAvailability.isNetworkAvailable())
                LogUtils2.info("PageLoader", "账户余额不足或者网络断开，无法触发自动购买章节 \"" + chapter.name + "\"");

            // An automatic purchase needs all of these: the chapter is locked, the balance covers
            // it, auto-purchase is on for this book, the cancel_auto_buy_chapter preference is not
            // set, and the network is up.
            if (!isChapterUnlocked && canBuy && BookRepository.getInstance()
                    .isAutoPurchase(book.getId())
                    && !PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter")
                    && NetworkAvailability.isNetworkAvailable()) {
                canPurchase = true;
                LogUtils2.info("PageLoader", "账户余额充足，触发自动购买章节 \"" + chapter.name + "\"");
            }

            // When a purchase starts, the callback is skipped, so a pending seek or redraw waits
            // for a later load.
            if (canPurchase) {
                if (pageFactory != null) {
                    pageFactory.purchaseChapter(chapter);
                }
            } else if (callback != null) {
                callback.onDone();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageManager.pages = null;
            loadStatus = STATUS_ERROR;
            LogUtils2.info("PageLoader", "==========dealLoadPageList===========");
        }
        dispatchPageState();
    }

    /**
     * When this returns false, loadChapter stops before callbacks and state dispatch, and
     * preloadNextChapter does not start.
     */
    protected abstract boolean isChapterDownloaded(Chapter chapter);

    /**
     * 通知当前章节的解锁、免费阅读和末章状态
     */
    private void dispatchPageState() {
        if (pageFactory != null) {
            Chapter currentChapter = null;
            if (pageManager.chapters != null
                    && pageManager.currentChapterIndex < pageManager.chapters.size()) {
                currentChapter = pageManager.chapters.get(pageManager.currentChapterIndex);
            }

            boolean lastChapter = pageManager.chapters != null
                    && pageManager.currentChapterIndex == pageManager.chapters.size() - 1;
            boolean chapterUnlocked = pageManager.isCurrentChapterUnlocked();
            boolean freeReadAllowed = false;
            if (currentChapter != null && !chapterUnlocked) {
                int freeLimit = AppConfig.getInstance().getFreeWordLimit();
                freeReadAllowed = FileUtils.durationToBytes(currentChapter.getWord_count())
                        < freeLimit;
            }
            pageFactory.onChapterState(pageManager.currentChapterIndex, currentChapter,
                    chapterUnlocked,
                    freeReadAllowed, lastChapter);
        }
    }

    /**
     * The reader returned is passed straight to PageRenderer.paginate for the chapter.
     */
    protected abstract BufferedReader openChapterReader(Chapter chapter);

    /**
     * Undoes a cancelled backward turn. Example: start 5, current 4. The swap gives current 5 and
     * start 4; chapter 4's pages become previewPages and cachedPages (chapter 5) become pages. The
     * view then lands on page 0.
     */
    private void switchPagesForward() {
        int tempIndex = pageManager.startChapterIndex;
        pageManager.startChapterIndex = pageManager.currentChapterIndex;
        pageManager.currentChapterIndex = tempIndex;

        pageManager.previewPages = pageManager.pages;
        pageManager.pages = pageManager.cachedPages;
        pageManager.cachedPages = null;

        dispatchPageState();
        pageManager.currentPage = pageManager.getPageAt(0);
        pageManager.selectedPage = null;
    }

    /**
     * The reserved height is the button size plus the vertical margin on both sides: a 40 button
     * with margin 12 gives 64. The last argument is true when no next chapter exists and the book
     * is not completed.
     */
    private List<TxtPage> loadChapterPages(Chapter chapter) {
        BufferedReader reader = openChapterReader(chapter);
        int buttonSize = PageDrawVipRenewHelperKt.getButtonSize();
        int pageHeight = buttonSize + PageDrawVipRenewHelperKt.getMarginV() * 2;
        return pageRenderer.paginate(pageManager, chapter, reader, pageHeight,
                !pageManager.hasNextChapter() && !book.getCompleted(), pageFactory);
    }

    /**
     * Callback used by prevChapter, so a chapter reached through the chapter control opens at its
     * first page.
     */
    private void showFirstPage() {
        pageManager.currentPage = pageManager.getPageAt(0);
        notifyPageChanged(pageManager.currentPage, false);
        pageView.refreshPage(false);
    }

    /**
     * Callback used by hasPrevPage, so turning back into a chapter lands on its last page. It also
     * forces STATUS_FINISH.
     */
    private void showLastPage() {
        loadStatus = STATUS_FINISH;
        pageManager.currentPage = pageManager.getLastPage();
        markError();
        pageView.prepareNextPage();
    }

    /**
     * After a resize re-paginates, it takes the page with the same index from the new list. The
     * index is not clamped, so it relies on the new list being at least as long.
     */
    private void reloadCurrentPage() {
        pageManager.currentPage = pageManager.getPageAt(pageManager.currentPage.position);
        pageView.refreshPage(false);
    }

    private void switchPagesBackward() {
        int tempIndex = pageManager.startChapterIndex;
        pageManager.startChapterIndex = pageManager.currentChapterIndex;
        pageManager.currentChapterIndex = tempIndex;

        pageManager.cachedPages = pageManager.pages;
        pageManager.pages = pageManager.previewPages;
        pageManager.previewPages = null;

        dispatchPageState();
        pageManager.currentPage = pageManager.getLastPage();
        pageManager.selectedPage = null;
    }

    /**
     * Status 1 is both the starting state and the one showLoading and canPageTurn put back.
     */
    public boolean isIdle() {
        return loadStatus == 1;
    }

    /**
     * True only when the current page is still loading and it belongs to the last chapter of a
     * book that is not completed.
     */
    public boolean isLoadingLastChapter() {
        boolean current = pageManager.currentPage != null && pageManager.currentPage.isLoading;
        return (!pageManager.hasNextChapter() && !book.getCompleted()) && current;
    }

    /**
     * Chapter text has arrived: a chapter still waiting for it is paginated again, else the next
     * chapter is paginated ahead.
     */
    public void showContentState() {
        if (loadStatus != STATUS_FINISH) {
            restartLoading();
        } else {
            preloadNextChapter();
        }
    }

    /**
     * 绘制当前页
     */
    public void updatePage(Bitmap bitmap, boolean isUpdate) {
        // Custom views (error, recharge, offline) are attached only on a full draw, not on partial
        // updates.
        if (!isUpdate && pageManager.currentPage != null && pageManager.currentPage.isCustomView) {
            pageFactory.showCustomView(pageView.getInnerViewManager(),
                    pageManager.getCurrentChapter(),
                    pageManager.currentPage.index, pageManager.currentPage.pageType);
        }
        // A finished load with no current page is turned into STATUS_HTTP_ERROR before drawing, so
        // the renderer draws the error state instead of nothing.
        if (!isUpdate && loadStatus == STATUS_FINISH
                && pageManager.currentPage == null) {
            pageError();
        }
        pageRenderer.draw(bitmap, isUpdate, pageMode, pageManager, loadStatus, urgeMoreInfo, active);
        if (!isUpdate) {
            refreshChapterState();
        }
    }

    /**
     * A negative index is ignored, leaving the current chapter unchanged.
     */
    public void setChapterIndex(int chapterIndex) {
        if (chapterIndex >= 0) {
            pageManager.currentChapterIndex = chapterIndex;
        }
    }

    /**
     * The preload is disposed before the manager is released, so its onSuccess cannot write into
     * released state. pageView is nulled after that.
     */
    public void release() {
        active = false;
        if (subscription != null)
            subscription.dispose();
        pageView = null;
        pageManager.release();
        pageRenderer.recycle();
    }

    /**
     * The error page is sent only through notifyPageChanged; the drawn page follows loadStatus.
     * The next canPageTurn resets STATUS_ERROR to 1 and lets the turn go on.
     */
    public void chapterError() {
        loadStatus = STATUS_ERROR;
        LogUtils2.info("PageLoader", "==========chapterError===========");
        if (pageView != null) {
            pageView.refreshPage(false);
            TxtPage page = new TxtPage();
            page.title = "内容加载出错，检查网络重试哦";
            page.pageType = "offline";
            page.isCustomView = true;
            notifyPageChanged(page, true);
        }
    }

    /**
     * Loads the current chapter, runs the callback inside loadChapter, then starts preloading the
     * next chapter. It reports success as pages being non-null.
     */
    boolean parseCurChapter(Callback preLoadCallback) {
        loadChapter(pageManager.currentChapterIndex, preLoadCallback, "parseCurChapter");
        preloadNextChapter();
        return pageManager.pages != null;
    }

    /**
     * Records the chapter left in startChapterIndex so reloadChapter can undo the move. It reuses
     * cachedPages when a preload filled them, else loads synchronously. Success here also needs a
     * non-empty list.
     */
    boolean parseNextChapter() {
        LogUtils2.info("PageLoader", "=================parseNextChapter==================");
        int nextChapterIndex = pageManager.currentChapterIndex + 1;
        pageManager.startChapterIndex = pageManager.currentChapterIndex;
        pageManager.currentChapterIndex = nextChapterIndex;

        pageManager.previewPages = pageManager.pages;
        if (pageManager.cachedPages != null) {
            pageManager.pages = pageManager.cachedPages;
            pageManager.cachedPages = null;
            dispatchPageState();
        } else {
            loadChapter(nextChapterIndex, null, "parseNextChapter");
        }

        preloadNextChapter();
        return pageManager.pages != null && !pageManager.pages.isEmpty();
    }

    /**
     * Mirror of parseNextChapter for the chapter before, using previewPages when present. On that
     * path it runs the callback itself, since loadChapter is not called. It does not preload.
     */
    boolean parsePrevChapter(Callback preLoadCallback) {
        int prevChapterIndex = pageManager.currentChapterIndex - 1;
        pageManager.startChapterIndex = pageManager.currentChapterIndex;
        pageManager.currentChapterIndex = prevChapterIndex;

        pageManager.cachedPages = pageManager.pages;
        if (pageManager.previewPages != null) {
            pageManager.pages = pageManager.previewPages;
            pageManager.previewPages = null;
            dispatchPageState();
            if (preLoadCallback != null) preLoadCallback.onDone();
            LogUtils2.info("PageLoader", "===========parsePrevChapter");
        } else {
            loadChapter(prevChapterIndex, preLoadCallback, "parsePrevChapter");
        }

        return pageManager.pages != null;
    }

    /**
     * Skips when there is no next chapter or it is not downloaded. nextChapterIndex is fixed at
     * call time, and jumpTo disposes a preload started for an old position.
     */
    public void preloadNextChapter() {
        int nextChapterIndex = pageManager.currentChapterIndex + 1;
        if (!pageManager.hasNextChapter()) {
            return;
        } else if (!isChapterDownloaded(pageManager.chapters.get(nextChapterIndex))) {
            return;
        }

        if (subscription != null) subscription.dispose();

        Single.<List<TxtPage>>create(e -> emitChapterPages(nextChapterIndex, e))
                .compose(RxUtils::applySingleSchedulers)
                .subscribe(new SingleObserver<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onSuccess(List<TxtPage> pages) {
                        // Filled without checking the current chapter index; callers that move
                        // chapters clear or dispose first.
                        pageManager.cachedPages = pages;
                        Chapter chapter = pageManager.chapters.get(nextChapterIndex);
                        boolean isChapterUnlocked = pageManager.isChapterUnlocked(chapter);
                        LogUtils2.info("PageLoader", "preLoadNextChapter " + chapter.name + " "
                                + isChapterUnlocked + " " + chapter.is_buy);
                        boolean canPurchase = false;
                        boolean canBuy = pageManager.canAffordChapter(chapter);
                        if (!canBuy && !isChapterUnlocked
                                || !NetworkAvailability.isNetworkAvailable())
                            LogUtils2.info(
                                    "PageLoader",
                                    "账户余额不足或者网络断开，无法触发自动购买章节 \""
                                            + chapter.name + "\"");
                        // Same checks as in loadChapter, plus a non-null pageFactory, since the
                        // purchase call below has no null guard.
                        if (!isChapterUnlocked && canBuy && pageFactory != null
                                && !PrefsStore.getInstance().getBoolean(
                                "cancel_auto_buy_chapter")
                                && BookRepository.getInstance().isAutoPurchase(book.getId())
                                && NetworkAvailability.isNetworkAvailable()) {
                            canPurchase = true;
                            LogUtils2.info(
                                    "PageLoader", "账户余额充足，触发自动购买章节 \"" + chapter.name + "\"");
                        }
                        if (canPurchase) {
                            pageFactory.purchaseChapter(chapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public abstract void reload();

    /**
     * Before the first load, it only redraws, and restarts loading once restartLoading has already
     * run. After a finished load, it re-paginates for the new size and keeps the page index. In
     * any other status, it only redraws.
     */
    public void setSize(int w, int h) {
        pageRenderer.setViewSize(w, h);
        pageView.setPageMode(pageMode);
        if (!loaded) {
            pageView.refreshPage(false);
            if (!layoutPending) restartLoading();
        } else if (loadStatus == STATUS_FINISH) {
            loadChapter(pageManager.currentChapterIndex, this::reloadCurrentPage, "prepareDisplay");
        } else {
            pageView.refreshPage(false);
        }
    }

    /**
     * Returns true whenever the turn goes ahead, even if the previous chapter fails to load and a
     * blank or offline page is shown. selectedPage keeps the page turned from, so reloadChapter
     * can restore it when the turn is cancelled.
     */
    public boolean hasPrevPage() {
        if (!canPageTurn(null))
            return false;

        if (loadStatus == STATUS_FINISH) {
            TxtPage page = pageManager.getPrevPage();
            if (page != null) {
                pageManager.selectedPage = pageManager.currentPage;
                pageManager.currentPage = page;
                pageView.prepareNextPage();
                return true;
            }
        }
        if (pageManager.isFirstChapter())
            return false;
        pageManager.selectedPage = pageManager.currentPage;
        // A failed load leaves a blank page. It carries the offline title only when the network is
        // down.
        if (!parsePrevChapter(this::showLastPage)) {
            pageManager.currentPage = new TxtPage();
            if (!NetworkAvailability.isNetworkAvailable()) {
                pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                pageManager.currentPage.pageType = "offline";
                pageManager.currentPage.isCustomView = true;
            }
            pageView.prepareNextPage();
        }
        return true;
    }

    public void reset() {
        active = false;
        loaded = false;
    }

    /**
     * The choice is saved in ReaderConfig. The night theme never overwrites readTheme, because
     * setTheme skips storing deep night.
     */
    public void setNightMode(boolean isNightMode) {
        ReaderConfig.getInstance().setNight(isNightMode);
        nightMode = isNightMode;

        if (isNightMode) {
            setTheme(ReadTheme.THEME_DEEP_NIGHT);
        } else {
            setTheme(readTheme);
        }
    }

    /**
     * The manager gets the same factory as its view callback. The chapter list is reported only
     * while active, and the page mode always is.
     */
    public void setPageFactory(PageFactory pageFactory) {
        this.pageFactory = pageFactory;
        if (pageFactory == null) {
            return;
        }
        this.pageManager.setViewCallback(pageFactory);
        if (active) {
            this.pageFactory.onChaptersLoaded(pageManager.chapters);
        }
        this.pageFactory.onPageModeChanged(pageMode);
    }

    /**
     * Scroll mode drops both neighbour lists and re-paginates the current chapter. The old
     * position is clamped to the new page count, as in selectLastPage. Any failure there is only
     * printed.
     */
    public void setPageMode(PageMode pageMode, boolean saveState) {
        this.pageMode = pageMode;
        if (saveState)
            ReaderConfig.getInstance().setPageMode(this.pageMode);
        pageView.setPageMode(pageMode);
        if (pageFactory != null) {
            pageFactory.onPageModeChanged(pageMode);
        }

        if (pageMode == PageMode.SCROLL) {
            pageManager.previewPages = null;
            pageManager.cachedPages = null;
            if (active && loadStatus == STATUS_FINISH) {
                loadChapter(pageManager.currentChapterIndex, null, "setPageMode");
                try {
                    if (pageManager.currentPage.position >= pageManager.pages.size())
                        pageManager.currentPage.position = pageManager.pages.size() - 1;

                    pageManager.currentPage =
                            pageManager.pages.get(pageManager.currentPage.position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                markError();
            }
        }
        pageView.refreshPage(false);
    }

    /**
     * In night mode, a day theme is saved but not applied. Example: night on, setTheme(X) stores X
     * and returns; a later setNightMode(false) applies X.
     */
    public void setTheme(ReadTheme readTheme) {
        if (readTheme != ReadTheme.THEME_DEEP_NIGHT) {
            this.readTheme = readTheme;
            ReaderConfig.getInstance().setReadTheme(readTheme);
        }

        if (nightMode && readTheme != ReadTheme.THEME_DEEP_NIGHT) {
            return;
        }

        pageView.setPageMode(pageMode);
        pageRenderer.applyTheme(readTheme);
    }

    /**
     * Besides answering, it resets STATUS_ERROR to 1, so one failed load does not block turning.
     * Outside scroll mode, an active loader with a prepared status can always turn. In scroll
     * mode, it is refused only on an offline page that is not the still-loading last chapter.
     */
    public boolean canPageTurn(PageMode mode) {
        if (mode == null)
            mode = pageMode;
        if (!active) return false;
        if (loadStatus == STATUS_PAGE_UNPREPARED || loadStatus == 1) return false;
        else if (loadStatus == STATUS_ERROR) loadStatus = 1;
        return mode != PageMode.SCROLL
                || pageManager.currentPage == null
                || isLoadingLastChapter()
                || !PageTextUtils.isOffline(pageManager.currentPage.pageType);
    }

    /**
     * Sends nothing unless a factory is set and the view is in listening mode. pageView must
     * therefore still be set. For a locked chapter, a tips page with the VIP text is sent instead
     * of the page given.
     */
    public void notifyPageChanged(TxtPage page, boolean isError) {
        if (pageFactory == null || !pageView.isListening())
            return;
        boolean chapterUnlocked = pageManager.isChapterUnlockedAt(pageManager.currentChapterIndex);
        boolean hasNextChapter = pageManager.hasNextChapter();
        boolean hasNextPage = pageManager.hasNextPage();
        if (!chapterUnlocked) {
            TxtPage tipsPage = new TxtPage();
            tipsPage.isTips = true;
            tipsPage.title = activity.getString(R.string.listen_vip_chapter);
            pageFactory.onPageReady(tipsPage, hasNextChapter, hasNextPage, false, true);
        } else {
            pageFactory.onPageReady(page, hasNextChapter, hasNextPage, isError, false);
        }
    }

    /**
     * Differs from chapterError only in the status: STATUS_HTTP_ERROR, which canPageTurn does not
     * reset.
     */
    public void pageError() {
        LogUtils2.info("PageLoader", "===========pageError===============");
        loadStatus = STATUS_HTTP_ERROR;
        if (pageView != null) {
            pageView.refreshPage(false);
            TxtPage page = new TxtPage();
            page.title = "内容加载出错，检查网络重试哦";
            page.pageType = "offline";
            page.isCustomView = true;
            notifyPageChanged(page, true);
        }
    }

    /**
     * Restores state after a page turn is cancelled. Page 0 of a chapter reached going forward
     * moves back to the previous chapter's last page. A turn inside one chapter returns to
     * selectedPage. Otherwise it moves on to the next chapter's first page. Any exception is only
     * printed.
     */
    public void reloadChapter() {
        try {
            if (pageManager == null)
                return;
            if (pageManager.currentPage != null
                    && pageManager.currentPage.position == 0
                    && pageManager.currentChapterIndex > pageManager.startChapterIndex) {
                if (pageManager.previewPages != null) {
                    switchPagesBackward();
                } else {
                    LogUtils2.info("PageLoader", "pageCancel");
                    if (parsePrevChapter(null)) {
                        pageManager.currentPage = pageManager.getLastPage();
                    } else {
                        pageManager.currentPage = new TxtPage();
                        if (!NetworkAvailability.isNetworkAvailable()) {
                            pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                            pageManager.currentPage.pageType = "offline";
                            pageManager.currentPage.isCustomView = true;
                        }
                    }
                }
            } else if (pageManager.pages != null
                    && (pageManager.currentPage.position != pageManager.pages.size() - 1
                    || pageManager.currentChapterIndex >= pageManager.startChapterIndex)) {
                pageManager.currentPage = pageManager.selectedPage;
            } else {
                if (pageManager.cachedPages != null) {
                    switchPagesForward();
                } else if (parseNextChapter()) {
                    pageManager.currentPage = pageManager.pages.get(0);
                } else {
                    pageManager.currentPage = new TxtPage();
                    if (!NetworkAvailability.isNetworkAvailable()) {
                        pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                        pageManager.currentPage.pageType = "offline";
                        pageManager.currentPage.isCustomView = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载指定页
    public void loadPageAt(int position) {
        if (!parseCurChapter(seekCallback(position))) {
            pageManager.currentPage = new TxtPage();
            if (!NetworkAvailability.isNetworkAvailable()) {
                pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                pageManager.currentPage.pageType = "offline";
                pageManager.currentPage.isCustomView = true;
            }
            pageView.refreshPage(false);
        }
    }

    /**
     * layoutPending is cleared before the readiness check, so a later setSize can start loading
     * again if the view was not ready yet. Inactive loaders fall back to status 1, and an empty
     * chapter list gets STATUS_CATEGORY_EMPTY; neither loads any text.
     */
    public void restartLoading() {
        layoutPending = false;
        if (!pageView.isReady()) return;
        if (!active) {
            loadStatus = 1;
            pageView.refreshPage(false);
            return;
        } else if (pageManager.chapters.isEmpty()) {
            loadStatus = STATUS_CATEGORY_EMPTY;
            LogUtils2.info("PageLoader", "===========STATUS_CATEGORY_EMPTY===============");
            pageView.refreshPage(false);
            return;
        }

        if (!parseCurChapter(seekCallback(pageManager.getPagePosition()))) {
            pageManager.currentPage =
                    new TxtPage();
            if (!NetworkAvailability.isNetworkAvailable()) {
                pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                pageManager.currentPage.pageType = "offline";
                pageManager.currentPage.isCustomView = true;
            }
            pageView.refreshPage(false);
        }
    }

    /**
     * Only forwards to the factory; no state here is reset.
     */
    public void retryLoad() {
        if (pageFactory != null) pageFactory.onReset();
    }

    /**
     * Drops both neighbour lists. On a title page while listening, it moves one page ahead.
     * Otherwise it re-paginates and clamps the position through selectLastPage. It returns false
     * only if something throws.
     */
    public boolean prepareListen() {
        try {
            pageManager.previewPages = null;
            pageManager.cachedPages = null;
            if (active && loadStatus == STATUS_FINISH) {
                Chapter currentChapter = pageManager.getCurrentChapter();
                if (pageView.isListening() && currentChapter != null
                        && currentChapter.getIsTitlePage()) {
                    hasNextPage();
                } else {
                    loadChapter(pageManager.currentChapterIndex, this::selectLastPage,
                            "onFreeRead");
                }
            } else {
                pageView.refreshPage(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike hasPrevPage, every successful turn is reported through notifyPageChanged. At the end
     * of the book, the factory is told and false is returned. A failed next chapter gets the
     * offline page whatever the network state.
     */
    public boolean hasNextPage() {
        if (!canPageTurn(null))
            return false;

        if (loadStatus == STATUS_FINISH) {
            TxtPage page = pageManager.getNextPage();
            if (page != null) {
                pageManager.selectedPage = pageManager.currentPage;
                pageManager.currentPage = page;
                notifyPageChanged(page, false);
                pageView.prepareNextPage();
                return true;
            }
        }

        if (!pageManager.hasNextChapter()) {
            if (pageFactory != null)
                pageFactory.onNoNextChapter();
            return false;
        }

        pageManager.selectedPage = pageManager.currentPage;
        boolean isCurrent;
        if (parseNextChapter()) {
            pageManager.currentPage = pageManager.pages.get(0);
            isCurrent = false;
            markError();
        } else {
            pageManager.currentPage = new TxtPage();
            pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
            pageManager.currentPage.pageType = "offline";
            pageManager.currentPage.isCustomView = true;
            isCurrent = true;
        }
        notifyPageChanged(pageManager.currentPage, isCurrent);
        pageView.prepareNextPage();
        return true;
    }

    /**
     * New font size invalidates both neighbour lists. When loaded, the resetToFirstPage callback
     * inside loadChapter has already moved to page 0, so the clamp below keeps page 0. If the
     * callback did not run, the old position is kept, clamped.
     */
    public void setFontSize(int textSize) {
        pageRenderer.setFontSize(textSize);
        pageManager.previewPages = null;
        pageManager.cachedPages = null;
        if (active && loadStatus == STATUS_FINISH) {
            loadChapter(pageManager.currentChapterIndex, this::resetToFirstPage, "setTextSize");
            if (pageManager.pages != null) {
                if (pageManager.currentPage.position >= pageManager.pages.size())
                    pageManager.currentPage.position = pageManager.pages.size() - 1;
                pageManager.currentPage =
                        pageManager.pages.get(pageManager.currentPage.position);
            } else {
                pageManager.currentPage = new TxtPage();
                if (!NetworkAvailability.isNetworkAvailable()) {
                    pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                    pageManager.currentPage.pageType = "offline";
                    pageManager.currentPage.isCustomView = true;
                }
            }
        }
        pageView.refreshPage(false);
    }

    /**
     * Moves to page 0 of the next chapter, reusing cachedPages when preloaded. Unlike hasNextPage,
     * it does not call onNoNextChapter at the end of the book.
     */
    public boolean nextChapter() {
        if (!pageManager.hasNextChapter()) {
            return false;
        }

        boolean isError = false;
        if (parseNextChapter()) {
            pageManager.currentPage = pageManager.getPageAt(0);
            markError();
        } else {
            pageManager.currentPage = new TxtPage();
            pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
            pageManager.currentPage.pageType = "offline";
            pageManager.currentPage.isCustomView = true;
            isError = true;
        }
        notifyPageChanged(pageManager.currentPage, isError);
        pageView.refreshPage(false);
        return true;
    }

    /**
     * The guard is isNearFirstChapter, not isFirstChapter as in hasPrevPage. Only a failed load is
     * notified here; success notifies through showFirstPage.
     */
    public boolean prevChapter() {
        if (pageManager.isNearFirstChapter()) {
            return false;
        }

        if (!parsePrevChapter(this::showFirstPage)) {
            pageManager.currentPage = new TxtPage();
            pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
            pageManager.currentPage.pageType = "offline";
            pageManager.currentPage.isCustomView = true;
            notifyPageChanged(pageManager.currentPage, true);
            pageView.refreshPage(false);
        }
        return true;
    }

    /**
     * Wraps seekToPage so the position is applied only after loadChapter finishes, and only when
     * it runs the callback.
     */
    private Callback seekCallback(int position) {
        return () -> seekToPage(position);
    }

    /**
     * Neighbour lists and the preload belong to the old position, so they are dropped before
     * loading the new chapter. The label id is only stored in the manager.
     */
    public void jumpTo(int chapterIndex, int pagePosition, long currentBookLabelId) {
        pageManager.currentChapterIndex = chapterIndex;
        pageManager.setPagePosition(pagePosition);
        pageManager.setBookLabelId(currentBookLabelId);
        pageManager.previewPages = null;
        if (subscription != null)
            subscription.dispose();
        pageManager.cachedPages = null;
        loadPageAt(pagePosition);
    }

    /**
     * Needs a non-null current page. It turns that page into a custom view when the chapter is
     * locked, free reading is off and the balance cannot cover it. With the network up it becomes
     * a recharge page; without it, an offline page.
     */
    private void markError() {
        if (!pageManager.isCurrentChapterUnlocked()
                && !AppConfig.getInstance().isFreeReadEnabled()
                && !pageManager.canAffordCurrentChapter()) {
            if (!NetworkAvailability.isNetworkAvailable()) {
                pageManager.currentPage.title = "内容加载出错，检查网络重试哦";
                pageManager.currentPage.pageType = "offline";
            } else {
                pageManager.currentPage.pageType = "recharge";
            }
            pageManager.currentPage.isCustomView = true;
        }
    }

    /**
     * Does nothing before the first seek; pages from a font change are then shown from the start.
     */
    public void resetToFirstPage() {
        if (loaded) {
            pageManager.currentPage = pageManager.getPageAt(0);
            markError();
            pageView.refreshPage(false);
        }
    }

    public void refresh() {
        if (loaded) {
            pageView.refreshPage(false);
        }
    }

    /**
     * The chapter whose buttons (buy, renew, urge) the page shown carries, for the taps on them.
     */
    public final ChapterState chapterState = new ChapterState();

    /**
     * Takes the chapter state from the page now shown: a locked chapter has its buttons drawn on
     * its page.
     */
    private void refreshChapterState() {
        TxtPage page = pageManager.currentPage;
        Chapter chapter = page == null ? null : pageManager.getCurrentChapter();
        boolean locked = chapter != null && !pageManager.isCurrentChapterUnlocked();
        chapterState.chapter = locked ? chapter : null;
        chapterState.first = locked && pageManager.canAffordChapter(chapter);
        chapterState.type = new PageType(page == null ? "content" : page.pageType);
    }

    /**
     * A page turn has ended on the page now shown.
     */
    public void onChapterEnd() {
        if (pageManager.currentPage != null) {
            refreshChapterState();
        }
    }

    /**
     * In scroll mode two pages can show: the button tapped belongs to the chapter of the page it
     * was drawn on.
     */
    public void onRechargeHit(int chapterIndex) {
        if (pageManager.chapters == null || chapterIndex < 0 || chapterIndex >= pageManager.chapters.size()) {
            return;
        }
        Chapter chapter = pageManager.chapters.get(chapterIndex);
        if (!pageManager.isChapterUnlocked(chapter)) {
            chapterState.chapter = chapter;
            chapterState.first = pageManager.canAffordChapter(chapter);
        }
    }

    /**
     * The urge button of the last chapter so far is shown.
     */
    public boolean isRechargeShown() {
        return urgeMoreInfo != null && isLoadingLastChapter();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A mode that reads on by itself (auto-read) needs the chapter shown unlocked.
     */
    public boolean canSwitchMode(PageMode mode) {
        // canPageTurn runs only when the chapter is unlocked, so for a locked chapter it does not
        // reset STATUS_ERROR.
        return pageManager.isCurrentChapterUnlocked() && canPageTurn(mode);
    }

    /**
     * Shows the loading state in place of the page shown, until the chapter loads again.
     */
    public void showLoading() {
        loadStatus = 1;
        pageManager.currentPage = null;
        pageView.dismissInnerView();
        pageView.refreshPage(false);
    }

    /**
     * Written only by PageLoader through refreshChapterState and onRechargeHit; readers get the
     * values through the getters and the public type.
     */
    public static class ChapterState {
        private Chapter chapter;
        private boolean first;
        /**
         * The type of the page shown.
         */
        public PageType type;

        /**
         * True when the page shown belongs to no locked chapter.
         */
        public boolean isEmpty() {
            return chapter == null;
        }

        public Chapter getChapter() {
            return chapter;
        }

        /**
         * The balance covers the chapter, so its button buys it at once.
         */
        public boolean isFirst() {
            return first;
        }
    }

    /**
     * Wraps the page type string of the shown page. Only this package can create one.
     */
    public static class PageType {
        public final String name;

        PageType(String name) {
            this.name = name;
        }
    }

    /**
     * Run by loadChapter after a load, unless the chapter is not downloaded, an automatic purchase
     * starts, or loading throws. parsePrevChapter also runs it directly when it reuses
     * previewPages.
     */
    protected interface Callback {
        void onDone();
    }
}

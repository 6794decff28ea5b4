/*
 * Hosts the book reader screen for one book passed in through the intent extra "extra_coll_book".
 * initData hands the book to the presenter and builds the reward-ad loader. It then builds the
 * page loader from the page view, the menu and catalog delegates and the listen helper, and binds
 * the download service. The presenter answers through the BookDetailView2 methods; several of them
 * only post a message code to the WeakHandler, and handleMsg then drives the page loader on the
 * main thread. The touchListener and pageListener route page events into unlocking, purchase, ad
 * pages and analytics reports. onBackPressed and exitReader decide whether leaving is allowed, or
 * whether a bookshelf prompt or an ad-unlock notice is shown first.
 */
package com.melronia.fsn.ui.activity.reader;

import app.reader.ReaderConfig;
import app.analytics.Analytics;
import app.di.component.DaggerReaderComponent;
import app.reader.callback.ProgressListener;
import login.event.ActionEvent;
import login.event.EventBus;
import login.event.LoginEvent2;
import app.logging.ReadLogger;
import app.mvp.contract.BookDetailView2;
import app.privacy.FileUtils;
import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;
import app.privacy.ScreenUtils2;
import app.privacy.ToastUtils;
import app.privacy.WeakHandler;
import app.welfare.WelfareManager;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.ui.service.DownloadService.DownloadBinder;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import com.melronia.fsn.widget.page.InnerViewManager;
import com.melronia.fsn.widget.page.listener.PageFactory;
import com.melronia.fsn.widget.page.listener.TouchListener;
import com.melronia.fsn.widget.page.ad.PageAdClickListener;
import com.melronia.fsn.widget.page.ad.UnlockChapterRewardAdLoader;
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate;
import com.melronia.fsn.widget.page.anim.ScrollAnimation;
import com.melronia.fsn.widget.page.listen.ListenHelper;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.melronia.fsn.widget.page.pageloader.PageManager;
import com.melronia.fsn.ui.activity.recharge.delegate.RechargeListener;
import com.melronia.fsn.ui.delegate.UnlockListener;
import com.melronia.fsn.ui.activity.reader.delegate.ReadMenuDelegate;
import com.melronia.fsn.ui.activity.reader.delegate.ChapterSlideDelegate;
import com.melronia.log.LogReporter;
import com.velnodex.base.utils.rx.RxUtils;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.view.drawer.EmptyDrawerListener;
import com.velnodex.reader.listener.ListenControlListener;
import com.velnodex.reader.i.ui.AutoReadDialog;
import com.fenvolor.manyue.reader.R;

import com.melronia.welfare.ad.AdBannerView;
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.AutoPurchase;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookLabel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.ReaderPresenter;
import com.melronia.fsn.ui.activity.BookFinishRecommendActivity;
import com.melronia.fsn.ui.activity.HelperActivity;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.RechargeResultActivity;
import com.melronia.fsn.ui.activity.recharge.RechargeActivity;
import com.melronia.fsn.ui.activity.recharge.delegate.RechargeDelegate;
import com.melronia.fsn.ui.activity.welfare.hide.HideWelfareActivity;
import com.melronia.fsn.ui.delegate.AdPageDelegate;
import com.melronia.fsn.ui.delegate.CoverPageDelegate;
import com.melronia.fsn.ui.delegate.OfflinePageDelegate;
import com.melronia.fsn.ui.delegate.UnlockPageDelegate;
import com.melronia.fsn.ui.dialog.JoinBookshelfDialog;
import com.melronia.fsn.ui.dialog.NoSpaceDialog;
import com.melronia.fsn.ui.dialog.UnLockChapterAdNotifyDialog;
import com.melronia.fsn.ui.service.DownloadService;
import com.melronia.fsn.widget.page.PageConstant;
import com.melronia.fsn.widget.page.PageView;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.pageloader.PageLoader;

import com.arms.base.BaseActivity;
import com.dalreto.base.ui.delegate.ViewDelegateHelper;
import com.melronia.ad.base.AdRewardShowCallBack;
import com.melronia.ad.platform.platform.reward.RewardAdModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Acts both as the presenter's view and as the WeakHandler's message callback. Many fields are
 * null until initData finishes, so most callbacks either check for null or run only after that
 * setup.
 */
public class ReaderActivity extends BaseActivity<ReaderPresenter> implements BookDetailView2, WeakHandler.MessageCallback {

    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_pv_page)
    PageView readPvPage;
    @BindView(R.id.fl_slide_view)
    FrameLayout flSlideView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.ad_banner)
    AdBannerView adBanner;
    @BindView(R.id.fl_protect_eye_mask)
    View flProtectEyeMask;
    @BindView(R.id.fl_menu)
    FrameLayout flMenu;

    /**
     * The day theme that applyReadSettings hands to the page loader. It is reloaded from
     * ReaderConfig only when night mode is off.
     */
    private ReadTheme readTheme;
    //阅读器
    private PageLoader pageLoader;

    //夜间模式
    private boolean isNightMode = false;
    private Book book;
    /**
     * Set from the isLast flag of each onChapterState call. When true, that call also reports the
     * chapter to the presenter through onChapterShown.
     */
    private boolean isLastChapter;
    private NoSpaceDialog noSpaceDialog;
    private LoadingDialog loadingDialog;
    /**
     * Read once in initData. Together with isLoginCompleted it decides whether unlockChapter sends
     * the user to the login screen.
     */
    private boolean needLogin;
    private ListenHelper listenHelper;
    private AutoReadDialog autoReadDialog;


    private ReadMenuDelegate readMenuDelegate;
    private ChapterSlideDelegate chapterSlideDelegate;


    /**
     * Messages sent here come back through handleMsg. Every message code this class sends has its
     * own case in handleMsg's switch.
     */
    private final WeakHandler uiHandler = new WeakHandler(this);


    /**
     * 单次点击
     *
     * @param view
     */
    @OnClick(R.id.tv_menu)
    public void onViewClicked(View view) {
        // Only the header menu view is bound to this handler. The id check keeps other views from
        // toggling the menu if they are bound to it later.
        if (view.getId() == R.id.tv_menu) {
            if (readMenuDelegate != null) {
                readMenuDelegate.toggleMenu();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the flag written by onSaveInstanceState. If the page was being listened to,
        // resumeListen runs one second later, which stops listening and hides any open menu.
        super.onRestoreInstanceState(savedInstanceState);
        //noinspection ConstantConditions
        if (savedInstanceState.getBoolean("isListener")) {
            RxUtils.runDelayed(1000L, () -> {
                resumeListen();
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused and resumed together with the activity, so it does not keep working
        // while the reader is in the background.
        adBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting this timestamp means a "no next chapter" event within one second of returning
        // to the screen is swallowed by the throttle in onNoNextChapter.
        lastToastTime = System.currentTimeMillis();
        readPvPage.getInnerViewManager().restore();
        // On the first open a loading dialog is shown. After 3000 ms the handler message makes the
        // presenter run checkDownloadStatus.
        if (mPresenter.isFirstOpen()) {
            showLoadingDialog();
            uiHandler.sendEmptyMessageDelayed(MSG_FORCE_DISMISS_LOADING, 3000L);
        }
        adBanner.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the page view is listening, under the key read back in
        // onRestoreInstanceState.
        outState.putBoolean("isListener", readPvPage.isListening());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns RESULT_OK with "finish_self" set to true closes the reader as
        // well. Any other result is ignored here.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("finish_self", false)) {
            finishSelf();
        }
    }

    public void finishSelf() {
        finish();
    }

    private void resumeListen() {
        // Despite the name, this stops the listen helper and hides the menus. It is reached only
        // from the delayed restore path.
        stopListen();
        readMenuDelegate.hideMenusIfShowing();
    }

    private void startListenDelayed() {
        // Runs on the main thread because the listen helper's prepared callback may fire
        // elsewhere, and startListen touches the page view.
        RxUtils.runOnMainThread(() -> {
            startListen();
        });
    }


    private void startListen() {
        try {
            // Warns about low volume first, then switches the page view into listen mode and
            // prepares the loader before the helper starts speaking. Any exception is printed and
            // stops the sequence.
            checkVolume();
            readPvPage.setListen(true);
            pageLoader.prepareListen();
            if (listenHelper != null) listenHelper.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void stopListen() {
        // Does nothing when listenHelper is still null, because initViews has not run, for example
        // when the book extra was missing.
        if (this.listenHelper == null) return;
        this.listenHelper.stop();
    }


    private void registerReadSetLauncher() {
        // Registered at the end of initData. The onSettingClick callback launches it, so the
        // settings screen cannot open until this has run.
        readSetLauncher = this
                .registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result can arrive after the activity started finishing. In that case
                        // none of the settings are reapplied.
                        if (mActivity == null || mActivity.isFinishing()) return;
                        try {
                            Window window = mActivity.getWindow();
                            if (window != null) {
                                // Keep-screen-on follows the lock-screen setting every time
                                // settings return, whether or not it changed.
                                if (ReaderConfig.getInstance().isLockScreen()) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                } else {
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }
                            }
                            tvMenu.setVisibility(ReaderConfig.getInstance().isShowHeaderMenu() ? View.VISIBLE : View.GONE);
                            int pageMode = ReaderConfig.getInstance().getLineExtraMode();
                            // The loader is refreshed with the font size only when the line-spacing
                            // mode changed while the settings screen was open.
                            if (pageMode != lastThemeMode && pageLoader != null) {
                                // 更新阅读模式
                                pageLoader.setFontSize(ReaderConfig.getInstance().getReaderFontSize());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void onNoSpaceDismiss(DialogInterface dialog) {
        // Clearing the field lets showSuccess build a fresh NoSpaceDialog the next time space is
        // low.
        noSpaceDialog = null;
    }

    private void onAutoReadDismiss(DialogInterface dialog) {
        // Clearing the field makes showAutoRead create a new AutoReadDialog after this one has
        // been dismissed.
        autoReadDialog = null;
    }


    /**
     * Must run after initDelegates, because it calls into both delegates. It is called from
     * initViews, after a night-mode toggle and after a theme change in the menu.
     */
    private void applyReadSettings() {
        // 设置页面样式模式
        pageLoader.setNightMode(isNightMode);
        // In night mode the protect-eye mask gets one fixed tint and the deep-night theme is set
        // on the loader. Otherwise the theme is read from ReaderConfig and the mask gets a second
        // fixed tint.
        if (isNightMode) {
            pageLoader.setTheme(ReadTheme.THEME_DEEP_NIGHT);
            flProtectEyeMask.setBackgroundColor(Color.parseColor("#33502B00"));
        } else {
            readTheme = ReaderConfig.getInstance().getDisplayTheme();
            flProtectEyeMask.setBackgroundColor(Color.parseColor("#337B6040"));
        }

        // 重新应用亮度
        if (ReaderConfig.getInstance().isAutoBrightness()) {
            ScreenUtils2.setBrightness(this, ScreenUtils2.getSystemBrightness(this));
        } else {
            ScreenUtils2.setBrightness(this, ReaderConfig.getInstance().getReadLightness());
        }
        readMenuDelegate.refreshBookmarkLabel();
        chapterSlideDelegate.applyTheme();
        readMenuDelegate.applyTheme();
        adBanner.applyTheme();
        readPvPage.getInnerViewManager().applyBackground();
        pageLoader.setTheme(readTheme);
    }

    /**
     * Called with needUpdate false from showChapterList and true from showChapters, where the
     * book's update flag is then cleared.
     */
    private void saveBookRecord(boolean needUpdate) {
        try {
            if (book != null) {
                book.setModify_time(new Date());
                book.setIsRead(true);
                if (needUpdate) {
                    book.setUpdate(false);
                }
                // A book already in the repository is saved as a bookshelf entry, and any other
                // book as a browsing entry. Saving it as a browsing entry also stores it in the
                // repository.
                if (BookRepository.getInstance().isExist(book.getId())) {
                    book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
                } else {
                    book.setNovel_type(BookTypeEnum.BROWSER.getValue());
                }
                book.setMode(AppConfig.getInstance().getMode());
                BookRepository.getInstance().saveCollBook(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showUnlockAdNotify() {
        // The dialog gets true until an ad close has set isAdSkipped. From then on it gets false
        // for the rest of this activity.
        UnLockChapterAdNotifyDialog dialog = new UnLockChapterAdNotifyDialog(mActivity, !isAdSkipped, this::onUnlockNotifyResult);
        dialog.show();
    }

    private Unit handleUnlockNotifyResult(Boolean watchAd, Integer type) {
        // Choosing to watch requests a reward ad, and the ad loader's callbacks finish the unlock.
        // Declining sets RESULT_OK and calls the base class back handler directly, which skips
        // this class's onBackPressed chain so exitReader cannot show the notice again.
        if (watchAd) {
            adRewardManager.requestAd();
        } else {
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
        }
        return null;
    }

    /**
     * Matches the dialog's callback shape and delegates to handleUnlockNotifyResult. The returned
     * null stands for Unit.
     */
    public Unit onUnlockNotifyResult(Boolean watchAd, Integer type) {
        handleUnlockNotifyResult(watchAd, type);
        return null;
    }

    private void registerTimeReceiver() {
        // Registering for the battery broadcast also delivers its current sticky intent at once,
        // so the battery level is drawn on the first page. Time ticks arrive about once a minute.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver, intentFilter);
    }

    /**
     * 锁章
     *
     * @param chapter
     */
    private void unlockChapter(Chapter chapter, boolean isAdPay) {
        // Uses the activity's book field, which must be non-null. The chapter argument is read
        // only on the ad-pay branch when the page loader is null.
        boolean in_shelf = BookRepository.getInstance().isExist(book.getId());
        Map<String, Object> map = new HashMap<>();
        map.put("novelId", book.getId());
        map.put("novelName", book.getName());
        map.put("isShelf", in_shelf ? "已加入书架" : "未加入书架");
        map.put("operator", AppConfig.getInstance().isChinaMobile() ? "移动" : "其他");
        Analytics.onEventMap("reader_chapter_unlock_btn", map);
        // An auto-purchase record for this book is saved on every unlock attempt, before the code
        // branches on guest or signed-in state.
        AutoPurchase autoPurchase = new AutoPurchase();
        autoPurchase.setAuto_purchase(true);
        autoPurchase.setBook_id(book.getId());
        autoPurchase.setBook_cover(book.getImage_url());
        autoPurchase.setBook_name(book.getName());
        autoPurchase.setModify_time(new Date());
        BookRepository.getInstance().saveAutoPurchase(autoPurchase);
        // A guest reloads the chapter list unless login is required and not completed. A
        // signed-in user pays through an ad, or goes to login, or opens recharge.
        if (AppConfig.getInstance().isGuest()) {
            if (needLogin && !AppConfig.getInstance().isLoginCompleted()) {
                LoginActivity.start(mActivity);
            } else if (mPresenter != null) {
                // the chapter opens again, and the auto-buy saved above buys it
                mPresenter.loadChapterInfo(true);
            }

        } else {

            if (!isAdPay) {
                if (needLogin && !AppConfig.getInstance().isLoginCompleted()) {
                    LoginActivity.start(mActivity);
                } else {
                    // Recharge opens for a chapter the user cannot afford, and on the
                    // download-progress path, which passes no chapter.
                    Intent intent = new Intent(mActivity, RechargeActivity.class);
                    intent.putExtra("show_remain", true);
                    launchActivity(intent);
                }
            } else {
                if (mPresenter != null) {
                    // When the page loader exists, the chapters to buy come from the page manager,
                    // so the chapter argument is not used. Only without a loader is it wrapped in
                    // a one-item list.
                    List<Chapter> chapterList;
                    if (pageLoader != null) {
                        chapterList = pageLoader.pageManager.getChaptersToBuy();
                    } else {
                        chapterList = new ArrayList<>();
                        chapterList.add(chapter);
                    }
                    mPresenter.buyChapters(chapterList);
                }
            }
        }

    }


    public static void start(Context context, Book book) {
        try {
            // Rank lists carry their own score and popularity. These are copied into the general
            // rating fields before the book is put into the intent, so the reader sees the same
            // values.
            if (book instanceof RankBook) {
                book.setRating_score(((RankBook) book).getRankScore());
                book.setPopularity(((RankBook) book).getRankPopularity());
            }
            // Any failure to start the activity is printed and swallowed, so the caller gets no
            // error.
            context.startActivity(new Intent(context, ReaderActivity.class)
                    .putExtra("extra_coll_book", book));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected void setupReader(Book book) {
        // Works on the book field set in initData, not on the parameter. It records the book as
        // the one being read and reports a "reader_enter" event.
        readMenuDelegate.reportReaderEnter();
        ReaderConfig.getInstance().setReadingBookId(this.book.getId());
        BaseLogReq logReq = new BaseLogReq("reader_enter", this.book.getId(), this.book.getName());
        LogReporter.INSTANCE.report(logReq);
        // For a book that FileUtils accepts as a valid id the loader rebuilds from what it holds.
        // Any other book asks the presenter to fetch chapter info from the start.
        if (FileUtils.isValidBookId(this.book)) {
            //更新目录
            pageLoader.reload();
        } else {
            if (mPresenter != null) {
                mPresenter.loadChapterInfo(true);
            }
        }
    }

    @Override
    public void showBook(Book book) {
        // The chapter waiting for its text (status 1) is paginated again; a loaded book preloads on.
        if (pageLoader.isLoaded() || pageLoader.isIdle()) {
            uiHandler.sendEmptyMessage(MSG_LOADING_PAGE);
        }
        // The analytics map uses the activity's book field; the book passed in to this method is
        // not read.
        boolean in_shelf = BookRepository.getInstance().isExist(this.book.getId());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("novelId", this.book.getId());
        paramsMap.put("novelName", this.book.getName());
        paramsMap.put("isShelf", in_shelf ? "已加入书架" : "未加入书架");
        Analytics.onEventMap("reader_txt_show", paramsMap);

    }

    @Override
    public void onChaptersUnlocked() {
        ReadLogger.INSTANCE.logCurrentChapter("reader_ad_unlock_chapter_success", this.book, null);
        // Re-opens the current chapter at page 0 so the chapters just unlocked are paginated again
        // with their content.
        if (pageLoader != null)
            pageLoader.jumpTo(pageLoader.pageManager.currentChapterIndex, 0, 0L);
    }

    private void checkVolume() {
        try {
            // The low-volume toast is skipped when element 1 is -1 and shown when it is 2 or
            // lower, for example 2 shows it and 3 does not. A short array throws, and the
            // exception is printed.
            int[] volumeInfo = AppConfig.getInstance().getVolumeInfo();
            if (volumeInfo[1] != -1 && volumeInfo[1] <= 2) {
                ToastUtils.showLongToast("音量较小，建议提高音量");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showAutoRead() {
        // The cast assumes the page view's animation is already a ScrollAnimation. onAutoReadClick
        // switches to scroll mode before calling this.
        ScrollAnimation animation = ((ScrollAnimation) readPvPage.animation);
        if (autoReadDialog == null) {
            // The dialog's callback either stops auto reading, with a toast, or applies the chosen
            // speed to the same animation object captured here.
            autoReadDialog = new AutoReadDialog(mActivity, (speed, isStop) -> {
                if (isStop) {
                    ToastUtils.showToast("已退出自动阅读");
                    animation.stopAutoRead();
                } else {
                    animation.setSpeed(speed);
                }
                return null;
            });
            autoReadDialog.setOnDismissListener(this::onAutoReadDismiss);
        }
        autoReadDialog.show();
    }

    @Override
    public void hideLoading() {
        // Besides the tip toast, the presenter is told which chapter is now on screen.
        ToastUtils.showToast(PageConstant.randomUpdateTip());
        if (mPresenter != null) {
            mPresenter.onChapterShown(pageLoader.pageManager.getCurrentChapter());
        }
    }


    public void showLoadingDialog() {
        // Created once and reused. show is skipped when the dialog is already visible, so repeated
        // calls do not stack dialogs.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The activity itself is passed as the module, which lets the generated component supply
        // this view to ReaderPresenter.
        DaggerReaderComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectReaderActivity(this);
    }

    @Override
    public void showBookId(long orderId) {
        // Posted to the UI thread because the presenter may call it from elsewhere. It opens the
        // recharge result screen for the given order with "recover_vip" set, then closes the
        // loading dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, RechargeResultActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("recover_vip", true);
                launchActivity(intent);
                dismissLoading();
            }
        });

    }

    @Override
    public void showBookSource(LoginEvent2 event) {
        // Login opens only when the event asks for it and login is not yet completed. Otherwise
        // the event is ignored.
        if (event.requireLogin) {
            if (!AppConfig.getInstance().isLoginCompleted()) {
                LoginActivity.start(mActivity);
            }
        }

    }

    /**
     * Message codes for uiHandler. Each code has one case in handleMsg, and onDestroy removes all
     * of them except MSG_FORCE_DISMISS_LOADING.
     */
    private static final int MSG_CHAPTER_CHANGED = 1;
    private static final int MSG_LOADING_PAGE = 2;
    private static final int MSG_LOADING_DOWNLOAD = 3;
    private static final int MSG_FORCE_DISMISS_LOADING = 0x1108;
    private static final int MSG_LOADING_IMAGE = 8;
    private static final int MSG_AFTER_SPACE = 9;
    /**
     * Set once the reward ad closes without granting the reward, and never reset. It changes the
     * flag passed to the unlock notice dialog.
     */
    private boolean isAdSkipped = false;
    private ActivityResultLauncher<Intent> readSetLauncher;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reader;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // The order matters: needLogin and the book are read first. If the book extra is
            // missing, only a toast is shown and no views, listeners, receivers or service
            // bindings are set up.
            needLogin = AppConfig.getInstance().isLoginRequired();
            // 初始化书籍
            book = getIntent()
                    .getParcelableExtra("extra_coll_book");
            isNightMode = ReaderConfig.getInstance().isNight();

            if (book == null) {
                ToastUtils.showLongToast("书籍打开异常，请重新打开");
            } else {
                if (mPresenter != null) {
                    mPresenter.initBook(book);
                }

                // Created before initViews so exitReader and the unlock notice can use it. It
                // exists only when a book was supplied.
                adRewardManager = new UnlockChapterRewardAdLoader(mActivity, new AdRewardShowCallBack() {

                    @Override
                    public void onAdLoaded(@NonNull RewardAdModel model) {
                        dismissLoading();
                    }

                    @Override
                    public void onAdClose(boolean success, boolean showAd) {

                        // When the ad was shown, the presenter unlocks the chapter ids the page
                        // manager lists for ad unlocking. Otherwise the skip is recorded and the
                        // unlock notice appears again.
                        if (showAd) {
                            if (mPresenter != null && pageLoader != null && pageLoader.pageManager != null)
                                mPresenter.unlockWithAd(pageLoader.pageManager.getAdUnlockChapterIds());

                        } else {
                            isAdSkipped = true;
                            showUnlockAdNotify();
                        }
                    }

                    @Override
                    public void onRequestAd() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(@NonNull String error, boolean shouldShowAd) {
                        dismissLoading();
                        // An ad error still unlocks the same chapter ids when the loader reports
                        // shouldShowAd. It does not show the notice.
                        if (shouldShowAd) {
                            if (mPresenter != null && pageLoader != null && pageLoader.pageManager != null)
                                mPresenter.unlockWithAd(pageLoader.pageManager.getAdUnlockChapterIds());
                        }
                    }

                    @Override
                    public void requestTimeout() {

                    }
                });
                // initViews must come before setupReader, because setupReader uses
                // readMenuDelegate and the page loader that initViews creates.
                initViews();
                setupReader(book);
                // 注册电量与时间广播
                registerTimeReceiver();
                hideSystemBar();
                registerReadSetLauncher();
            }
        } catch (Exception e) {
            // Any exception during setup shows the same "open failed" toast as a missing book. The
            // activity stays open.
            ToastUtils.showLongToast("书籍打开异常，请重新打开");
            e.printStackTrace();
        }


    }


    /**
     * Line-spacing mode saved when the settings screen opens, compared on return.
     */
    int lastThemeMode;

    protected void initViews() {

        // The protect-eye mask is shown or hidden from ReaderConfig when the views are built.
        flProtectEyeMask.setVisibility(ReaderConfig.getInstance().isProtectEyeMode() ? View.VISIBLE : View.GONE);
        // The loader comes from the page view for this book and is shared by every delegate and
        // callback below.
        pageLoader = readPvPage.getPageLoader(book);


        // Called before applyReadSettings at the end of this method, which depends on both
        // delegates existing.
        initDelegates();

        // Locked closed, so a swipe cannot open the catalog drawer; onCatalogClick opens it in
        // code. Both drawer callbacks pass the current chapter index with an opened or closed
        // flag.
        readDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        readDlSlide.setFocusableInTouchMode(false);
        readDlSlide.addDrawerListener(new EmptyDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                chapterSlideDelegate.setChapterPosition(true, pageLoader.pageManager.currentChapterIndex);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);

                chapterSlideDelegate.setChapterPosition(false, pageLoader.pageManager.currentChapterIndex);
            }


        });


        // Once speech is prepared, listening starts on the main thread through startListenDelayed.
        listenHelper = new ListenHelper(this, pageLoader);
        listenHelper.setOnPrepared(() -> {
            startListenDelayed();
        });
        listenHelper.setListenCallback(new ListenControlListener() {

            private void applySpeed(int speed) {
                if (pageLoader != null && pageLoader.pageManager != null && pageLoader.pageManager.currentPage != null) {
                    TxtPage currentPage = pageLoader.pageManager.currentPage;
                    // The speech progress position is written into the current page's startOffset
                    // and the page is redrawn.
                    currentPage.startOffset = speed;
                    pageLoader.refresh();
                }
            }

            private void resumeReader() {
                if (pageLoader != null) {
                    readPvPage.nextPage(true);
                }

            }

            private void resetSpeed() {
                if (pageLoader != null && pageLoader.pageManager != null && pageLoader.pageManager.currentPage != null) {
                    TxtPage currentPage = pageLoader.pageManager.currentPage;
                    // On start the page view leaves listen mode, and the current page's
                    // startOffset is set to -100 before a redraw.
                    currentPage.startOffset = -100;
                    pageLoader.refresh();
                }
            }

            @Override
            public void onStart() {
                readPvPage.setListen(false);
                runOnUiThread(() -> resetSpeed());

            }

            @Override
            public void onStop() {
                // When speech stops, the reader moves on to the next page with the flag set to
                // true.
                runOnUiThread(() -> resumeReader());

            }

            @Override
            public void onSpeedChanged(int position) {
                LogUtils2.info("ReadActivity", "onSpeechProgress : " + position);
                runOnUiThread(() -> applySpeed(position));
            }
        });

        readPvPage.setTouchListener(touchListener);
        // 设置阅读器 Listener
        pageLoader.setPageFactory(pageListener);
        readTheme = ReaderConfig.getInstance().getDisplayTheme();
        // The lock-screen setting decides whether the presenter registers or unregisters this
        // activity for downloads.
        boolean autoPlay = ReaderConfig.getInstance().isLockScreen();
        if (mPresenter != null) {
            if (autoPlay) {
                mPresenter.registerDownload(this);
            } else {
                mPresenter.unregisterDownload(this);
            }
        }
        adBanner.setAdNativeClickListener(new AdNativeClickListener());
        tvMenu.setVisibility(ReaderConfig.getInstance().isShowHeaderMenu() ? View.VISIBLE : View.GONE);
        applyReadSettings();
        // Here showSuccess is used as a free-space check when the reader opens; it shows the
        // no-space dialog at 100 MB or less.
        showSuccess();
        bindDownloadService();
    }


    private DownloadBinder downloadBinder;
    private ServiceConnection downloadConnection;

    private void bindDownloadService() {
        // downloadBinder stays null until the service connects and after it disconnects.
        // showPreload checks it and skips submitting a batch while it is null.
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                downloadBinder = null;
            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, downloadConnection, BIND_AUTO_CREATE);
    }

    long lastToastTime = 0L;


    /**
     * 处理加载情况
     */
    @Override
    public void handleMsg(Message msg) {
        // Messages that arrive while the activity is finishing are dropped, so none of them touch
        // a page loader being released.
        if (isFinishing()) return;
        switch (msg.what) {
            case MSG_CHAPTER_CHANGED:
                // A chapter change scrolls the catalog to the current index and updates the
                // bookmark label in the menu.
                chapterSlideDelegate.scrollToChapter(pageLoader.pageManager.currentChapterIndex);
                readMenuDelegate.refreshBookmarkLabel();
                break;
            case MSG_LOADING_PAGE:
                pageLoader.showContentState();
                break;
            case MSG_LOADING_DOWNLOAD:
                pageLoader.chapterError();
                break;
            case MSG_LOADING_IMAGE:
                pageLoader.pageError();
                break;
            case MSG_AFTER_SPACE:
                readMenuDelegate.hideMenusIfShowing();
                ToastUtils.showToast(R.string.batch_download_complete);
                break;
            case MSG_FORCE_DISMISS_LOADING:
                if (mPresenter != null) {
                    mPresenter.checkDownloadStatus();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // The presenter's loading signal is used to prepare the loader for listening, not to show
        // a spinner.
        if (pageLoader != null) pageLoader.prepareListen();
    }

    @Override
    public void showShare(Book book, String info) {
        // The error text goes into the "s0" property of an "error_page_error" report. The error
        // page is drawn only when the loader has loaded.
        BaseLogReq req = new BaseLogReq("error_page_error", book.getId(), book.getName());
        req.addProperties(new HashMap<String, Object>() {{
            put("s0", "error page: " + info);
        }});
        LogReporter.INSTANCE.report(req);
        if (pageLoader.isLoaded()) {
            uiHandler.sendEmptyMessage(MSG_LOADING_IMAGE);
        }
    }

    @Override
    public void showSuccess() {
        // Free space is converted from bytes to MB with integer division. For example 150 MB
        // returns at once, while 104,857,599 bytes becomes 99 and shows the dialog.
        long freeSpace = getExternalFilesDir(null).getFreeSpace() / (1024 * 1024);
        LogUtils2.info("ReadActivity", "Free Space " + freeSpace + " M");
        if (freeSpace > 100) return;

        if (noSpaceDialog == null) {
            noSpaceDialog = new NoSpaceDialog(this);
            noSpaceDialog.setOnDismissListener(this::onNoSpaceDismiss);
        }
        noSpaceDialog.show();
    }

    @Override
    public void showDownload(Book book, String info) {
        // A chapter error page is drawn, through the handler, only when the loader has loaded.
        if (pageLoader.isLoaded()) {
            uiHandler.sendEmptyMessage(MSG_LOADING_DOWNLOAD);
        }
    }

    @Override
    public void showChapterList(Book collBook, List<Chapter> bookChapters) {
        // Replaces the chapter list in memory and reloads the pages. The stored chapters are not
        // touched here, unlike in showChapters.
        book.setBookChapters(bookChapters);
        pageLoader.reload();
        saveBookRecord(false);
    }

    @Override
    public void showChapters(Book collBook, List<Chapter> bookChapters) {
        book.setBookChapters(bookChapters);
        pageLoader.reload();

        // The book's stored chapters are deleted before the new list is saved asynchronously. The
        // book record is then saved with its update flag cleared.
        BookRepository.getInstance().deleteBookChapter(book.getId());
        BookRepository.getInstance().saveBookChaptersWithAsync(bookChapters);
        saveBookRecord(true);

    }

    @Override
    public void showContent() {
        // Saves the reading position held by the page manager.
        pageLoader.pageManager.saveRecord();

    }

    @Override
    public void showEmpty() {
        ToastUtils.showToast("已下载全本", 3000);
    }

    @Override
    public void showMessage(@NonNull String error) {
        // Calls from a background thread are posted to the main looper, so the loading dialog and
        // the snackbar are always handled on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                    KeywordStore.snackbarText(error);
                }
            });
        } else {
            dismissLoading();

            KeywordStore.snackbarText(error);
        }


    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void showRetry() {
        // Retries only when the loader exists, so a retry before initViews or after onDestroy does
        // nothing.
        if (pageLoader != null)
            pageLoader.retryLoad();
    }


    /**
     * One listener type serves both the banner and ad pages. Built with an ad page delegate, a
     * close click goes to that delegate; built without one, it hides the banner.
     */
    private class AdNativeClickListener implements PageAdClickListener {
        private BaseReaderPageDelegate delegate;

        public AdNativeClickListener() {
        }

        public AdNativeClickListener(BaseReaderPageDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCloseClick(View view) {
            if (delegate != null) {
                delegate.onClick();
            } else {
                if (adBanner != null) {
                    adBanner.hideAd();
                }
            }
        }

        @Override
        public void onNextClick() {
            if (pageLoader != null) {
                // The next-page action turns the page with the flag set to false.
                readPvPage.nextPage(false);
            }
        }
    }


    /*批量下载*/
    @Override
    public void showPreload(String novel_id, List<Single<List<ContentInfo>>> singles, ArrayDeque<String> chapterIdQueue) {
        // The progress bar is shown even if the service is not bound. The batch is submitted only
        // when downloadBinder is set, tagged "ReadActivity" so ReaderDownloadListener can pick out
        // its own progress.
        readMenuDelegate.showDownloadProgress();
        ToastUtils.showToast(R.string.start_download);
        if (downloadBinder != null) {
            downloadBinder.submit(novel_id, "ReadActivity", singles, chapterIdQueue, new ReaderDownloadListener());
        }
    }

    private class ReaderDownloadListener implements ProgressListener {

        @Override
        public void onStart(String bookId) {

        }

        @Override
        public void onProgress(String bookId, String from, String name, int current, int total) {
            if (isFinishing()) return;
            // The service may report for other screens or books. Only events tagged "ReadActivity"
            // for this book update the menu's progress.
            if (TextUtils.equals("ReadActivity", from) && TextUtils.equals(bookId, book.getId())) {
                readMenuDelegate.setDownloadProgress(current, total);

            }

        }

        @Override
        public void onFinish(String bookId, String from, int total) {
            if (isFinishing()) return;
            if (TextUtils.equals("ReadActivity", from) && TextUtils.equals(bookId, book.getId())) {
                // Hiding the progress bar and the end toast are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readMenuDelegate.hideDownloadProgress();
                        ToastUtils.showToast(R.string.end_download);
                    }
                });

            }
        }

        @Override
        public void onError2(String bookId, String msg) {

        }
    }

    /*点击控制*/
    private final TouchListener touchListener = new TouchListener() {

        /*呼叫充值*/
        @Override
        public void onChapterAction(Chapter chapter, boolean isFullScreen) {
            LogUtils2.info("ReadActivity", "=========onRecharge========");
            // A locked chapter goes to unlockChapter, with isFullScreen used as the ad-pay flag.
            // An unlocked last chapter with urge info either shows a tip, when hasUrge is set, or
            // asks the presenter to buy the current chapter.
            if (!pageLoader.pageManager.isCurrentChapterUnlocked()) {
                unlockChapter(chapter, isFullScreen);
            } else if (pageLoader.isLoadingLastChapter() && pageLoader.urgeMoreInfo != null) {
                if (pageLoader.urgeMoreInfo.hasUrge) {
                    ToastUtils.showToast(PageConstant.randomUpdateTip());
                } else {
                    if (mPresenter != null)
                        mPresenter.buyChapter(pageLoader.pageManager.getCurrentChapter());
                }
            }

        }


        @Override
        public boolean isTouchEnabled() {
            // Page touches are disabled whenever hideMenusIfShowing returns true.
            return !readMenuDelegate.hideMenusIfShowing();
        }

        @Override
        public boolean onChapterSelect(Chapter chapter) {
            LogUtils2.info("ReadActivity", "=========onSubRecharge========");
            // Guests open the helper screen with 1. For other users, a chapter they can afford
            // flips the "cancel_auto_buy_chapter" preference and redraws the page. The event is
            // always reported as handled.
            if (AppConfig.getInstance().isGuest()) {
                HelperActivity.startHelper(mActivity, 1);
            } else {
                if (pageLoader.pageManager.canAffordChapter(chapter)) {
                    PrefsStore.getInstance().putBoolean("cancel_auto_buy_chapter", !PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter"));
                    readPvPage.refreshPage(false);
                }
            }
            return true;
        }


        @Override
        public void onPageTouchCancel() {
            showAutoRead();
        }

        @Override
        public void onAnimationEnd() {
            // When a page animation ends, any showing auto-read dialog is dismissed.
            if (autoReadDialog != null && autoReadDialog.isShowing()) {
                autoReadDialog.dismiss();
            }
        }

        @Override
        public void onCenterTouch() {
            readMenuDelegate.toggleMenu();
        }

        @Override
        public void onMenuToggle() {
            if (listenHelper != null) listenHelper.start();
        }
    };

    /*章节切换控制*/
    private final PageFactory pageListener = new PageFactory() {

        @Override
        public void onChaptersLoaded(List<Chapter> chapters) {
            if (chapters != null) {
                chapterSlideDelegate.setChapters(chapters);
            }
        }

        @Override
        public void showCustomView(@NonNull InnerViewManager innerViewManager, Chapter currentChapter, int position, String type) {
            // The page type string picks the delegate. An unknown type creates nothing, and every
            // delegate is created at the given position.
            switch (type) {
                case "ad":
                    AdPageDelegate adDelegate = (AdPageDelegate) innerViewManager.createDelegate(type, position, null);
                    adDelegate.setAdListener(new AdNativeClickListener(adDelegate));
                    break;
                case "cover":
                    CoverPageDelegate coverPageDelegate = (CoverPageDelegate) innerViewManager.createDelegate(type, position, null);
                    coverPageDelegate.setBook(book);

                    break;
                case "unlock_chapter":
                    UnlockPageDelegate delegate = (UnlockPageDelegate) innerViewManager.createDelegate(type, position, null);
                    delegate.setListener(new UnlockListener() {
                    });

                    delegate.showCurPage(pageLoader.pageManager.currentPage);

                    break;
                case "recharge":
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("show_remain", true);
                    RechargeDelegate rechargeDelegate = (RechargeDelegate) innerViewManager.createDelegate(type, position, arguments);
                    // The recharge page gets the chapter index and a byte size that FileUtils
                    // derives from the chapter's word count. currentChapter must be non-null on
                    // this branch.
                    rechargeDelegate.onChapterChanged(currentChapter.index, FileUtils.durationToBytes(currentChapter.getWord_count()));
                    rechargeDelegate.setListener(new RechargeListener() {
                        @Override
                        public void onItemClick() {
                            readMenuDelegate.toggleMenu();
                        }

                        @Override
                        public void setLoading(boolean loading) {
                            if (loading) {
                                showLoadingDialog();
                            } else {
                                dismissLoading();
                            }

                        }
                    });
                    readMenuDelegate.hideMenusIfShowing();
                    BaseLogReq req = new BaseLogReq("reader_recharge_show", book.getId(), book.getName(), currentChapter.chapter_id, currentChapter.name, currentChapter.index);
                    // "l9" takes the from-position of the stored copy of the book when the
                    // repository has one, and otherwise the position on the book in memory.
                    req.addProperties(new HashMap<String, Object>() {{
                        Book collBook = BookRepository.getInstance().getCollBook(book.getId());
                        put("l9", collBook == null ? book.getFrom_position() : collBook.getFrom_position());
                    }});
                    LogReporter.INSTANCE.report(req);
                    break;
                case "offline":
                    OfflinePageDelegate offlineDelegate = (OfflinePageDelegate) innerViewManager.createDelegate(type, position, null);
                    offlineDelegate.setPageLoader(pageLoader);

                    break;
            }
        }

        @Override
        public void onPageReady(TxtPage page, boolean isVip, boolean isSub, boolean needSpeech, boolean isReSpeech) {
            LogUtils2.info("ReaderListen", "合成章节：" + page.title);
            // resetSpeech runs before the null check below, so it needs listenHelper to exist
            // whenever isReSpeech is true.
            if (isReSpeech) listenHelper.resetSpeech();
            if (listenHelper != null) listenHelper.setListenPosition(page, needSpeech);
        }

        @Override
        public void requestChapters(List<Chapter> chapterList) {
            if (mPresenter != null) {
                // A null book id is passed when the book is missing, rather than skipping the
                // request.
                mPresenter.downloadChapterList(chapterList, book != null ? book.getId() : null);
            }
        }

        @Override
        public void onChapterState(int chapterIndex, Chapter chapter, boolean isFree, boolean hasNext, boolean isLast) {
            try {
                ReadLogger.INSTANCE.setCurrentChapter(chapter);
                readMenuDelegate.refreshBookmarkLabel();
                // For a contract user, every chapter change asks the presenter to check the
                // contract again.
                if (AppConfig.getInstance().getUser() != null && AppConfig.getInstance().getUser().isContractUser()) {
                    // 合约用户重新获取合约信息
                    mPresenter.checkContract();
                }

                isLastChapter = isLast;
                LogUtils2.info("ReadActivity", "the current chapter is :" + chapterIndex + " isFree " + isFree);
                if (book != null) {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("novelId", book.getId());
                    paramsMap.put("novelName", book.getName());
                    // Values are readable labels: serial or finished state, "第N章" for the index,
                    // and yes or no for isLast and for whether the book id passes FileUtils.
                    paramsMap.put("completed", book.getCompleted() ? "完结" : "连载");
                    paramsMap.put("chapterIndex", "第" + chapterIndex + "章");
                    paramsMap.put("isLast", isLast ? "是" : "否");
                    paramsMap.put("isLocal", FileUtils.isValidBookId(book) ? "是" : "否");
                    paramsMap.put("operator", AppConfig.getInstance().isChinaMobile() ? "移动" : "其他");
                    Analytics.onEventMap("reader_new_chapter", paramsMap);

                    // One request object is reported as "reader_next_chapter", then renamed and
                    // reported again as "reader_txt_show" for a free chapter or
                    // "reader_purchase_enter" for a paid one. Each chapter change therefore sends
                    // two reports.
                    BaseLogReq req = new BaseLogReq("reader_next_chapter", book.getId(), book.getName(), chapter.chapter_id, chapter.name, chapterIndex);
                    req.addProperties(new HashMap<String, Object>() {{
                        Book collBook = BookRepository.getInstance().getCollBook(book.getId());
                        put("l9", collBook == null ? book.getFrom_position() : collBook.getFrom_position());
                    }});
                    LogReporter.INSTANCE.report(req);
                    if (isFree) {
                        req.setEvent("reader_txt_show");
                        LogReporter.INSTANCE.report(req);

                    } else {
                        req.setEvent("reader_purchase_enter");
                        LogReporter.INSTANCE.report(req);
                    }


                }
                if (isLastChapter && mPresenter != null) {
                    mPresenter.onChapterShown(chapter);
                }
                // Runs after the reports so the banner's visibility follows the new chapter. Any
                // exception in this block is printed and the rest is skipped.
                adBanner.updateVisibility();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onNoNextChapter() {
            // Listening is released at the end of the book.
            if (readPvPage.isListening()) {
                listenHelper.release();
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Only non-VIP users get the end-of-book flow, at most once per second. With the last
            // toast at 5000 ms, an event at 5600 is skipped (600 ≤ 1000) and one at 6200 opens the
            // recommendation screen and the toast (1200).
            if (!AppConfig.getInstance().isVip()) {
                if (currentTimeMillis - lastToastTime > 1000L) {
                    if (book != null)
                        BookFinishRecommendActivity.start(mActivity, book.getId(), book.getName(), book.getCompleted());
                    ToastUtils.showToast(R.string.last_page);
                    lastToastTime = currentTimeMillis;

                }
            }

        }

        @Override
        public void onPageChanged(String chapterName, int chapterIndex, int currentPage, boolean isVisible, boolean isChangedPage) {
            if (isVisible) {
                // The ad key mixes chapter and page. For example chapter 3, page 7 gives 3 * 100 +
                // 7 = 307.
                readPvPage.getInnerViewManager().showAd(chapterName, chapterIndex * 100 + currentPage);
            }
        }

        @Override
        public void onPageModeChanged(@NonNull PageMode mode) {
            readPvPage.getInnerViewManager().applyBackground();
        }

        @Override
        public void purchaseChapter(Chapter chapter) {
            if (mPresenter != null) {
                // A purchase request from the page layer asks the presenter to preload the
                // chapter.
                mPresenter.preloadChapter(chapter);
            }
        }

        @Override
        public TxtPage createAdPage(Chapter chapter, int position) {
            try {
                // The first time the requested position matches the current page, no ad page is
                // made and firstLoad is cleared, so opening a book never lands on an ad. After
                // that the ad helper alone decides.
                int cur = pageLoader.pageManager.getPagePosition();
                boolean exit = true;
                // 首次加载时，当前所在页不插入广告页
                if (cur == position && firstLoad) {
                    exit = false;
                    firstLoad = false;
                }

                if (readPvPage.getInnerViewManager().getAdHelper().shouldShowAd(chapter.index, position) && exit) {
                    // A custom-view page of type "ad" is returned, which showCustomView later
                    // fills through the "ad" case. Null means no ad page, including after an
                    // exception.
                    TxtPage adPage = new TxtPage();
                    adPage.title = chapter.name;
                    adPage.position = position;
                    adPage.pageType = "ad";
                    adPage.isCustomView = true;
                    return adPage;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // Starts true for each activity and is cleared only by createAdPage's first-load match.
        boolean firstLoad = true;

        @Override
        public void onReset() {
            // Without a network the reset stops after a toast. Otherwise it reruns setupReader for
            // the current book.
            if (!NetworkAvailability.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            if (book != null && mPresenter != null) setupReader(book);
        }
    };

    /**
     * 仅调用一次
     */
    private void initDelegates() {
        Bundle arguments = new Bundle();
        // Both delegates get the same arguments bundle holding the book under "extra_coll_book".
        arguments.putParcelable("extra_coll_book", book);
        // 目录界面
        chapterSlideDelegate = (ChapterSlideDelegate) ViewDelegateHelper.build(this, ChapterSlideDelegate.class, arguments, flSlideView);
        chapterSlideDelegate.setListener(new ChapterSlideDelegate.ChapterCallback() {
            @Override
            public void onChapterSelected(int pos) {
                readDlSlide.closeDrawer(GravityCompat.START);
                // Picking a catalog entry closes the drawer and jumps to that chapter's first
                // page.
                pageLoader.jumpTo(pos, 0, 0L);
            }

            @Override
            public int getSelectedPosition() {
                return pageLoader.pageManager.currentChapterIndex;
            }

            @NonNull
            @Override
            public List<BookLabel> getLabels() {
                return pageLoader.pageManager.labelStore.getLabels();
            }

            @Override
            public void removeLabel(@NonNull BookLabel label) {
                readDlSlide.closeDrawer(GravityCompat.START);
                // Closes the drawer and jumps to the bookmark's chapter and page index, passing
                // the bookmark id.
                pageLoader.jumpTo(label.getChapter_index(), label.getPage_index(), label.getId());
            }

            @Override
            public void addLabel(@NonNull BookLabel label) {
                TxtPage currentPage = pageLoader.pageManager.currentPage;
                Chapter currentChapter = pageLoader.pageManager.getCurrentChapter();
                if (currentPage != null && currentChapter != null) {
                    boolean needRemove = !TextUtils.equals(label.getChapter_id(), currentChapter.chapter_id) || label.getPage_index() != currentPage.position;
                    if (needRemove) {
                        pageLoader.pageManager.labelStore.deleteLabel(label);
                    } else {
                        readMenuDelegate.toggleBookmark(false);
                    }
                    ToastUtils.showToast("书签删除成功");
                }

            }
        });


        readMenuDelegate = (ReadMenuDelegate) ViewDelegateHelper.build(this, ReadMenuDelegate.class, arguments, flMenu);
        readMenuDelegate.setMenuCallback(new ReadMenuDelegate.ReadMenuCallback() {

            @Override
            public void onNightModeChanged(boolean nightMode) {
                // Only records the new flag. Nothing is redrawn until applyReadSettings runs.
                isNightMode = nightMode;
            }

            @Override
            public void onNightModeClick() {
                // Toggles the flag and reapplies theme, mask tint and brightness at once.
                isNightMode = !isNightMode;
                applyReadSettings();
            }

            @Override
            public void onMenuShown() {
                // The system bars follow the menu: shown while a menu is up and hidden again when
                // it closes.
                showSystemBar();
            }

            @Override
            public void onMenuHidden() {
                hideSystemBar();
            }


            @Override
            public void onSettingClick() {
                // The line-spacing mode is recorded before the settings screen opens, so
                // registerReadSetLauncher can tell whether it changed.
                lastThemeMode = ReaderConfig.getInstance().getLineExtraMode();

                Intent intent = new Intent(mActivity, ReadSetActivity.class);
                // The result returns to the callback set up in registerReadSetLauncher.
                readSetLauncher.launch(intent);
            }

            @Override
            public void onThemeApplied() {
                applyReadSettings();
            }

            @Override
            public void onListenClick() {
                stopListen();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onJoinBookshelfClick() {
                if (mPresenter != null) {
                    mPresenter.downloadBook(book);
                }
            }

            @Override
            public void onDownloadProgressChanged(int downloaded, boolean shouldShowAd) {
                // When direct download is not allowed and the delegate asks for an ad, it goes
                // through unlockChapter with no chapter. Otherwise the presenter saves the current
                // chapter index and downloaded count.
                if (!AppConfig.getInstance().canDownloadDirectly() && shouldShowAd) {
                    unlockChapter(null, false);
                } else {
                    if (isFinishing()) return;
                    if (pageLoader == null) return;
                    int currentChapterIndex = pageLoader.pageManager.currentChapterIndex;
                    if (mPresenter != null)
                        mPresenter.saveProgress(currentChapterIndex, downloaded);
                }
            }

            @Override
            public void onCatalogClick() {
                chapterSlideDelegate.resetAdapter();
                readDlSlide.openDrawer(GravityCompat.START);
            }

            @Override
            public void onAutoReadClick() {
                // Auto reading needs the scroll mode. The loader switches to it when the animation
                // is not already a ScrollAnimation, then sets the stored speed; when the mode is
                // refused, a toast asks to unlock the chapter.
                if (pageLoader.canSwitchMode(PageMode.SCROLL)) {
                    if (!(readPvPage.animation instanceof ScrollAnimation)) {
                        pageLoader.setPageMode(PageMode.SCROLL, false);
                    }
                    ((ScrollAnimation) readPvPage.animation)
                            .setSpeed(ReaderConfig.getInstance().getAutoReadSpeed());
                    showAutoRead();
                } else {
                    ToastUtils.showToast("请解锁本章后继续阅读");
                }

            }

            @Nullable
            @Override
            public PageLoader getPageLoader() {
                return pageLoader;
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Each step consumes the back press in order: stop listening, keep an open menu, close
            // the drawer. Only then does the book decide how to leave.
            if (readPvPage.isListening()) {
                listenHelper.release();
                return;
            }

            if (readMenuDelegate.isAnyMenuShowing()) {
                return;
            }

            if (readDlSlide.isDrawerOpen(GravityCompat.START)) {
                readDlSlide.closeDrawer(GravityCompat.START);
                return;
            }
            if (book == null) {
                exitReader();
                return;
            }
            boolean inBookshelf = BookRepository.getInstance().isExist(book.getId());
            // A missing loader counts as having read. For example, at chapter index 0 or 1 a book
            // not on the shelf exits without a prompt, while at index 2 the bookshelf prompt
            // appears.
            boolean readChapter = pageLoader == null || pageLoader.pageManager
                    == null || pageLoader.pageManager.currentChapterIndex > 1;
            if (inBookshelf || !readChapter) {
                exitReader();
            } else {
                JoinBookshelfDialog dialog = new JoinBookshelfDialog(this, book);
                // Leaving through the join dialog ends in exitReader too.
                dialog.setJoinListener(() -> exitReader());
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the chain still leaves the reader.
            exitReader();
        }
    }

    private void exitReader() {
        // The reading ends before any early return, so the book is not opened again at the next
        // start even when the ad notice stops the exit.
        ReaderConfig.getInstance().clearReadingBookId();
        if (pageLoader != null) {
            if (!pageLoader.pageManager.isCurrentChapterUnlocked()) {
                boolean isUnlocked = pageLoader.pageManager.canAffordCurrentChapter();
                if (!isUnlocked && !AppConfig.getInstance().isGuest() && !AppConfig.getInstance().isVip()) {
                    // For a locked chapter the reader cannot afford, a signed-in non-VIP user sees
                    // the ad-unlock notice instead of leaving. The return keeps the activity open
                    // until the notice callback decides.
                    if (adRewardManager.isAdEnable()) {
                        showUnlockAdNotify();
                        return;
                    } else if (WelfareManager.INSTANCE.hasHideWelfare()) {
                        // With ads off but hidden welfare available, the welfare screen opens with
                        // the ad-unlock chapter ids. The exit then continues, so the reader still
                        // finishes.
                        PageManager pageManager = pageLoader.pageManager;
                        if (pageManager != null) {
                            HideWelfareActivity.Companion.start(mActivity, book, pageManager.getAdUnlockChapterIds());
                        }
                    }

                }
            }
        }

        // RESULT_OK with an empty intent tells the caller the reader was closed.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    public void dismissDialog() {
        // A successful bookshelf join is forwarded to the menu delegate.
        readMenuDelegate.onJoinBookshelfSuccess();
    }

    @Override
    public void dismissLoading() {
        try {
            // Skipped while finishing; any exception from dismiss is printed, not thrown.
            if (isFinishing()) return;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showUrgeMore(UrgeMoreInfo info) {
        // Stored on the loader, where onChapterAction reads it. The redraw shows the new state at
        // once.
        pageLoader.urgeMoreInfo = info;
        readPvPage.refreshPage(false);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        HistoryStore.checkNotNull(intent);
        KeywordStore.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        try {
            // Pending handler messages, the listen helper, the loader, download registration, the
            // time receiver and the service binding are released in one try. An exception stops
            // the rest of the list but still reaches the lines after the block.
            dismissLoading();
            uiHandler.removeMessages(MSG_CHAPTER_CHANGED);
            uiHandler.removeMessages(MSG_LOADING_PAGE);
            uiHandler.removeMessages(MSG_LOADING_DOWNLOAD);
            uiHandler.removeMessages(MSG_LOADING_IMAGE);
            uiHandler.removeMessages(MSG_AFTER_SPACE);
            listenHelper.destroy();

            pageLoader.release();
            if (mPresenter != null) {
                mPresenter.unregisterDownload(this);
            }


            unregisterReceiver(timeReceiver);
            if (downloadConnection != null) {
                unbindService(downloadConnection);
            }

            // An UPDATE action event is posted so other screens can refresh after reading.
            EventBus.getDefault().post(new ActionEvent(ActionEnum.UPDATE));
            ViewDelegateHelper.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before the base destroy, so late receiver or callback code that checks for null
        // sees no loader.
        pageLoader = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReaderConfig.getInstance().isVolumeFlip();
        // Volume keys turn pages only when volume flip is on and the page is not being listened
        // to.
        boolean handleVolume = isVolumeTurnPage && readPvPage != null && !readPvPage.isListening();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // When volume-up is not handled, control falls into the volume-down case. Its
                // check fails for the same reason, so the key goes to the base handler.
                if (handleVolume && pageLoader != null) {
                    readPvPage.prevPage(false);
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (handleVolume && pageLoader != null) {
                    readPvPage.nextPage(false);
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils2.info("ReadActivity", "keyCode:" + keyCode);
        boolean isVolumeTurnPage = ReaderConfig.getInstance().isVolumeFlip();
        // Volume key releases are consumed whenever volume flip is on, even while listening, when
        // the matching presses went to the system.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && isVolumeTurnPage) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Created in initData only when a book was supplied. exitReader and the unlock notice callback
     * both use it.
     */
    private UnlockChapterRewardAdLoader adRewardManager;
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        // Starts at -1, so the first time tick always passes the 60-second check.
        private long lastTickTime = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (pageLoader == null) return;
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                // The battery level is stored before the hide-time preference is checked, so it
                // still updates when the time is hidden.
                int level = intent.getIntExtra("level", 0);
                pageLoader.pageRenderer.batteryPercent = level;
            }
            if (PrefsStore.getInstance().getBoolean("hide_reader_page_time")) return;
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                long time = System.currentTimeMillis();
                // Redraws at most once per 60,000 ms and never while the page view is running. A
                // tick 59,990 ms after the last redraw is skipped.
                if (readPvPage != null && !readPvPage.isRunning() && time - lastTickTime > 60_000) {
                    lastTickTime = time;
                    readPvPage.post(this::refreshPage);
                }
            }

        }

        private void refreshPage() {
            // Posted to the page view's queue so the redraw runs on the main thread.
            if (readPvPage != null) readPvPage.refreshPage(true);
        }
    };

}

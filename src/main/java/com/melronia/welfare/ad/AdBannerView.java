/*
 * A banner-ad strip for the reader that fills its container with ads fetched from a
 * ReaderBannerAdLoader and replaces them on a repeating RxJava timer. The view is shown only while
 * the loader reports ads as enabled, which is checked at construction and again on each attach to
 * the window. The pause flag skips the timer's requests without stopping the timer, while
 * detaching cancels the timer and releases the loader. Theme colours come from the reader's
 * display theme, and close-button clicks are logged and then forwarded to an optional listener.
 */
package com.melronia.welfare.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.reader.ReaderConfig;
import app.analytics.Analytics;

import com.fenvolor.manyue.reader.R;
import com.melronia.ad.AdPlatformEnum;
import com.melronia.ad.platform.platform.banner.BannerAdModel;
import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.ad.PageAdClickListener;
import com.melronia.fsn.widget.page.ad.ReaderBannerAdLoader;
import com.velnodex.base.utils.LogUtils2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdBannerView extends FrameLayout implements View.OnClickListener {

    private ImageView closeButton;
    private ViewGroup adContainer;
    private ReaderBannerAdLoader adManager;
    /**
     * When true, timer ticks skip the ad request, but the timer itself keeps running.
     */
    private boolean paused;
    /**
     * Set in onSubscribe; startRefresh treats null or disposed as "no timer running", which keeps
     * a second timer from being started.
     */
    private Disposable refreshDisposable;
    private RelativeLayout.LayoutParams adLayoutParams;
    private View coverView;
    private Context hostContext;
    private Drawable coverDrawable;
    /**
     * The model on screen; its express ad is destroyed before it is replaced and when the ad is
     * hidden.
     */
    private BannerAdModel currentAd;
    private PageAdClickListener nativeClickListener;

    public AdBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Clears the container and destroys the previous express ad before adopting the new model.
     * Only TT and GDT models add a view; any other platform leaves the container empty while still
     * showing the cover. If addView throws, the close button and container are already visible,
     * but the cover is not shown.
     */
    private void showAd(BannerAdModel bannerAdModel) {
        adContainer.removeAllViews();
        if (currentAd != null) {
            currentAd.destroyExpressAd();
        }
        currentAd = bannerAdModel;
        closeButton.setVisibility(VISIBLE);
        adContainer.setVisibility(VISIBLE);
        try {
            if (bannerAdModel.getPlatform() == AdPlatformEnum.TT) {
                adContainer.addView(bannerAdModel.getTtBannerView().getExpressAdView(), adLayoutParams);
            } else if (bannerAdModel.getPlatform() == AdPlatformEnum.GDT){
                adContainer.addView(bannerAdModel.getGdtBannerView(), adLayoutParams);
            }
            coverView.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAd() {
        // Each model the loader delivers goes to showAd; returning null satisfies the Unit return
        // type.
        adManager.obtainAdView(new Function1<BannerAdModel, kotlin.Unit>() {
            @Override
            public Unit invoke(BannerAdModel adModel) {
                showAd(adModel);
                return null;
            }
        });

    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        hostContext = context;
        // The context must be an Activity, or this cast throws and construction fails.
        adManager = new ReaderBannerAdLoader((Activity) context);
        adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LayoutInflater.from(context).inflate(R.layout.layout_banner_ad, this);
        closeButton = findViewById(R.id.iv_ad_close);
        adContainer = findViewById(com.melronia.ad.R.id.ad_container);
        // 广告上方的遮盖层
        coverView = findViewById(R.id.view_cover);
        closeButton.setOnClickListener(this);
        // Used as the whole view's foreground in night mode.
        coverDrawable = ContextCompat.getDrawable(context, R.color.color_55000000);
        applyTheme();
        // May start refreshing during construction, so the loader and the views found above must
        // already be set.
        updateVisibility();
    }

    private void cancelRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    /**
     * Clears the pause, then starts the timer; startRefresh does nothing if a live timer exists.
     */
    public void resumeRefresh() {
        paused = false;
        startRefresh();
    }

    /**
     * Only clears the flag; a cancelled timer is not restarted.
     */
    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Requests one ad at once, then ticks after 5 seconds and every interval seconds after that.
     * With an interval of 30, requests go out at 0, 5, 35 and 65 seconds.
     */
    public void startRefresh() {
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            cancelRefresh();
            requestAd();
            int interval = getInterval();
            LogUtils2.info(adManager.logTag(), "interval:" + interval);
            Observable.interval(5, interval, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stored so that cancelRefresh can stop this timer and startRefresh
                            // can detect it.
                            refreshDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            LogUtils2.info(adManager.logTag(), "======================onNext=" + aLong);
                            if (!paused) {
                                requestAd();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Leaves currentAd set and the timer running, so the next unpaused tick shows the container
     * again through showAd.
     */
    public void hideAd() {
        adContainer.removeAllViews();
        if (currentAd != null) {
            currentAd.destroyExpressAd();
        }
        coverView.setVisibility(GONE);
        adContainer.setVisibility(GONE);
    }

    /**
     * 根据广告是否可用设置可见性，可用时开始刷新
     */
    public boolean updateVisibility() {
        boolean adEnable = adManager.isAdEnable();
        this.setVisibility(adEnable ? VISIBLE : GONE);
        // When ads are disabled the view is hidden, but a timer that is already running is not
        // cancelled here.
        if (adEnable) {
            resumeRefresh();
        }
        return adEnable;
    }

    /**
     * 按当前阅读主题设置前景遮罩与背景色。
     */
    public void applyTheme() {
        ReadTheme readTheme = ReaderConfig.getInstance().getDisplayTheme();
        // Night mode lays coverDrawable over the whole view; other themes remove the foreground.
        if (readTheme.isNightMode()) {
            setForeground(coverDrawable);
        } else {
            setForeground(null);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), readTheme.getBackgroundColor()));
        coverView.setBackgroundColor(ContextCompat.getColor(getContext(), readTheme.getBannerCoverRes()));
    }

    public int getInterval() {
        return adManager.getInterval();
    }

    public int getStartChapter() {
        return adManager.nativeStartPage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a timer cancelled by an earlier detach starts again.
        updateVisibility();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled here; the analytics event is sent even when no listener
        // is set.
        if (v.getId() == R.id.iv_ad_close) {
            Analytics.onEvent("ad_banner_click");
            if (nativeClickListener != null) {
                nativeClickListener.onCloseClick(v);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled before the loader is released, so no later tick asks a released
        // loader for an ad.
        cancelRefresh();
        adManager.release();
    }

    public void setAdNativeClickListener(PageAdClickListener nativeClickListener) {
        this.nativeClickListener = nativeClickListener;
    }

}

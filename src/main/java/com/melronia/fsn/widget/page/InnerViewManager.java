/*
 * Hosts the reader's inner pages in a full-size FrameLayout that is added to the PageView. It
 * keeps one delegate per id and owns the ad loader those pages use. createDelegate pauses every
 * existing page, then builds the requested page on first request and shows it again on later ones.
 * hideAll and restore pause and resume all pages together. applyBackground puts the theme colour
 * on either the PageView or the container and re-themes every page. release empties the map,
 * unregisters from ViewDelegateHelper and releases the ad loader.
 */
package com.melronia.fsn.widget.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dalreto.base.ui.delegate.ViewDelegateHelper;
import app.reader.ReaderConfig;
import com.melronia.fsn.widget.page.ad.ReaderInformationAdLoader;
import com.melronia.fsn.widget.page.anim.PageMode;
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate;
import com.melronia.fsn.widget.page.touch.PageTextUtils;

import java.util.HashMap;
import java.util.Map;

public class InnerViewManager {
    private final PageView pageView;
    private final FrameLayout container;

    /**
     * Keyed by the same id used to look up the delegate class, so there is at most one delegate
     * per id. Delegates are created lazily in createDelegate and are only removed, all at once, by
     * release.
     */
    private Map<String, BaseReaderPageDelegate> delegates = new HashMap<>();

    private ReaderInformationAdLoader adManager;

    public InnerViewManager(PageView pageView) {
        this.pageView = pageView;

        container = new FrameLayout(pageView.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageView.addView(container);

        // The page view's context is cast to Activity, so the PageView must carry an Activity
        // context. The loader's request check runs right away.
        adManager = new ReaderInformationAdLoader((Activity) pageView.getContext());
        adManager.checkRequestAd();

        // Called last, so the container already exists and is attached when the background is
        // split between it and the PageView.
        applyBackground();
    }

    /**
     * The result is an unchecked cast to T, so the caller's expected type must match the class
     * registered for id in PageTextUtils.
     */
    public <T extends BaseReaderPageDelegate> T createDelegate(String id,int position, Bundle args) {
        Class<? extends BaseReaderPageDelegate> delegateClz = PageTextUtils.getDelegateClasses().get(id);
        BaseReaderPageDelegate delegate = delegates.get(id);

        //先暂停所有已创建的页面
        for (Map.Entry<String,BaseReaderPageDelegate> entry : delegates.entrySet()) {
            entry.getValue().onPause();
        }

        // An existing delegate is paused by the loop above along with the others and is then shown
        // again. A new one is built after the loop, so it is never paused here.
        if (delegate == null) {
            delegate = ViewDelegateHelper.build(this, delegateClz, args, container);
            delegates.put(id, delegate);

            // The new ad delegate is already in the map, so showAd finds it and hands it the ad
            // loader together with this position.
            if (TextUtils.equals(id,"ad")){
                showAd(id,position);
            }
        } else {
            delegate.show();
        }

        return (T) delegate;
    }

    public void setContainerEnabled(boolean on) {
        container.setEnabled(on);
    }

    public void setContainerTop(int top) {
        container.setTop(top);
    }

    public void showAd(String id,int position){
        // Nothing happens while ads are disabled. For the ad id with a built delegate, the
        // delegate requests an ad for the position; if that delegate does not exist yet, only the
        // loader's own request check runs.
        if (adManager.isAdEnable()) {
            final BaseReaderPageDelegate delegate = delegates.get(id);

            if (TextUtils.equals(id,"ad") ) {
                if (delegate != null){
                    delegate.requestAd(adManager,position);
                }else{
                    adManager.checkRequestAd();
                }
            }
        }
    }


    public void release() {
        // After clearing, hideAll, restore and applyBackground iterate an empty map until
        // createDelegate builds pages again.
        delegates.clear();

        ViewDelegateHelper.getInstance().unregister(this);

        adManager.release();
    }

    public void applyBackground() {

        // Exactly one of the two views carries the theme colour. In scroll mode it is the
        // PageView, and the container is left transparent and enabled. In other modes the
        // container is moved back to top 0 and coloured, and the PageView's background is cleared.
        if (pageView.pageMode == PageMode.SCROLL){
            //绑定这个背景,其他不需要
            container.setEnabled(true);
            container.setBackground(null);
            pageView.setBackgroundColor(ContextCompat.getColor(pageView.getContext(),
                    ReaderConfig.getInstance().getDisplayTheme().getBackgroundColor()));
        }else{
            container.setTop(0);
            container.setBackgroundColor(ContextCompat.getColor(pageView.getContext(),
                    ReaderConfig.getInstance().getDisplayTheme().getBackgroundColor()));
            pageView.setBackground(null);
        }

        // This also runs from the constructor, when the map is still empty and the loop does
        // nothing.
        for (Map.Entry<String,BaseReaderPageDelegate> entry : delegates.entrySet()) {
            entry.getValue().applyTheme();
        }
    }

    public ReaderInformationAdLoader getAdHelper() {
        return adManager;
    }

    public void restore() {
        // Resumes every page, including any that createDelegate or hideAll paused.
        for (Map.Entry<String,BaseReaderPageDelegate> entry : delegates.entrySet()) {
            entry.getValue().onResume();
        }
    }

    /**
     * Every page of the container steps aside, as on a change of page mode.
     */
    public void hideAll() {
        for (Map.Entry<String,BaseReaderPageDelegate> entry : delegates.entrySet()) {
            entry.getValue().onPause();
        }
    }

    public ViewGroup getView() {
        return container;

    }
}

/*
 * WebView with JavaScript, DOM storage and zoom enabled that keeps every clicked link inside
 * itself. After each scroll it reports whether the view is at the bottom, at the top or in between
 * to an optional callback.
 */
package com.melronia.fsn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebView extends WebView {
    private OnScrollChangeCallback scrollListener;

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // linkClient is a field initializer, so it is already set when the constructor body runs.
        setWebViewClient(linkClient);
        configureSettings();
        setClickable(true);
    }

    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        // 支持缩放
        settings.setSupportZoom(true);
        // 支持内置缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height is in CSS pixels, so it is multiplied by the scale to compare with
        // on-screen scroll values.
        float scaleHeight = getContentHeight() * getScale();
        // Bottom is tested first and matches when the visible bottom is within 1 px of the scaled
        // content height, so content no taller than the view counts as bottom rather than top.
        if (Math.abs(scaleHeight - (getHeight() + getScrollY())) < 1) {
            if (scrollListener != null) scrollListener.onScrollBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            if (scrollListener != null) scrollListener.onScrollTop(l, t, oldl, oldt);
        } else {
            if (scrollListener != null) scrollListener.onScrolling(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeCallback(OnScrollChangeCallback callback) {
        this.scrollListener = callback;
    }

    public interface OnScrollChangeCallback {
        void onScrollTop(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
        void onScrollBottom(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
        void onScrolling(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private WebViewClient linkClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in the same view and returning true keeps links from opening in
            // another app.
            view.loadUrl(url);
            return true;
        }
    };
}

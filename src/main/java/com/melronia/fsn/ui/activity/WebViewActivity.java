/*
 * Shows a single web page under a title bar with its own back button. setupActivityComponent
 * injects the presenter before the screen is built. initData then wires the views from the intent
 * and starts loading. onDestroy takes the page view down before the activity goes.
 */
package com.melronia.fsn.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.presenter.WebViewPresenter;
import com.melronia.fsn.widget.CustomWebView;

import app.core.di.component.AppComponent;
import app.di.component.WebViewActivityComponent;
import app.mvp.contract.NoticeView;

/**
 * Shows one web page, such as an agreement: the "web_url" extra is loaded into the page view and
 * the "web_title" extra names the screen. Back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements NoticeView {

    private CustomWebView webView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WebViewActivityComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The button goes through onBackPressed, so it also steps back through the page history
        // before closing.
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra("web_title"));
        webView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("web_url");
        // A missing or empty URL leaves the page view blank instead of calling loadUrl.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView can be null before initData has run and after onDestroy, so both cases fall
        // through to the default back behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is hidden and destroyed before super.onDestroy, and the field is cleared so
            // later calls see null.
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void killMyself() {
        // Closing goes through finish, so the normal onDestroy path above still runs.
        finish();
    }
}

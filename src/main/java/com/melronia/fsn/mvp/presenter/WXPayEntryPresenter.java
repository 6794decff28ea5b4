/*
 * Presenter built on a ServiceApi model and an ActionView. It also holds a CacheService, an
 * Application, an error handler and an AppConfig, which WXPayEntryPresenterInjector sets through
 * package access. onDestroy releases those four after the base teardown.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import app.mvp.contract.ActionView;
import app.mvp.contract.ServiceApi;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WXPayEntryPresenter extends BasePresenter<ServiceApi, ActionView> {
    CacheService appManager;
    Application application;
    RxErrorHandler errorHandler;
    AppConfig rootView;
    public WXPayEntryPresenter(ServiceApi model, ActionView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The four injected references are dropped only after the base class has finished its own
        // teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.rootView = null;
        this.application = null;
    }
}

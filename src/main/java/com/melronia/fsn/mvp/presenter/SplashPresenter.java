/*
 * Presenter with no model or view passed to its base. It holds an Application, a CacheService, an
 * error handler and an AppConfig in package-visible fields. onDestroy runs the base teardown and
 * then drops all four references.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashPresenter extends BasePresenter {
    Application application;
    CacheService appManager;
    RxErrorHandler errorHandler;
    AppConfig rootView;
    public SplashPresenter() {
        super();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then all four held references are set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.rootView = null;
        this.application = null;
    }
}

/*
 * Presenter for the teenagers screen, built on a ReadingModel and a TeenagersModule view. Besides
 * those, it holds a CacheService, an Application, an error handler and an AppConfig in
 * package-visible fields. onDestroy drops all four after the base teardown.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import app.mvp.contract.ReadingModel;
import app.mvp.contract.TeenagersModule;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TeenagersPresenter extends BasePresenter<ReadingModel, TeenagersModule> {
    CacheService appManager;
    Application application;
    RxErrorHandler errorHandler;
    AppConfig rootView;

    public TeenagersPresenter(ReadingModel model, TeenagersModule rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the four extra references are released.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.rootView = null;
        this.application = null;
    }
}

/*
 * Has no behaviour beyond setup and teardown: model and view go to the base class, and onDestroy
 * clears the four held references once the base cleanup has run.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SimpleApi;
import app.mvp.contract.SimpleView;
import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class GenderSettingPresenter extends BasePresenter<SimpleApi, SimpleView> {

    public GenderSettingPresenter(SimpleApi service, SimpleView module) {
        super(service, module);
    }


    RxErrorHandler mErrorHandler;
    Application application;
    CacheService mAuxHelper;
    AppConfig mDataCache;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAuxHelper = null;
        mDataCache = null;
        application = null;
    }
}

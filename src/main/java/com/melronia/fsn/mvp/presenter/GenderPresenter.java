/*
 * Holds no request or event logic: the model and view go to the base class, and onDestroy nulls
 * the four held references after the base cleanup.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.AccountModel;
import app.mvp.contract.PlaceholderView;
import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class GenderPresenter extends BasePresenter<AccountModel, PlaceholderView> {

    public GenderPresenter(AccountModel service, PlaceholderView module) {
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

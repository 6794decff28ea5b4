/*
 * Handles two requests with the same pattern. loadConfig fetches Config, caches it on success and
 * hides the spinner on any outcome, while logout calls getAppInfo and shows the spinner only when
 * the response is flagged. Both subscribe on io, deliver on the main thread, are bound to the
 * view's lifecycle and send errors through rxErrorHandler.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.ConfigApi;
import app.mvp.contract.LoadingView;
import app.core.integration.CacheService;
import app.core.base.loader.AppConfig;
import app.rx.lifecycle.RxLifecycleUtils;

import android.app.Application;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Config;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LogoutPresenter extends BasePresenter<ConfigApi, LoadingView> {
    CacheService cacheManager;
    AppConfig dataCache;
    Application application;
    RxErrorHandler rxErrorHandler;

    public LogoutPresenter(ConfigApi model, LoadingView rootView) {
        super(model, rootView);
    }

    public void loadConfig() {
        BaseReq req = new BaseReq();
        mModel.getConfig(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<Config>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<Config> config) {
                        // Only a successful response caches the config; every response hides
                        // the spinner.
                        if (config != null && config.isFlag()) {
                            // cacheConfig is called on the data without a null check, so a flagged
                            // response must carry data.
                            config.getData().cacheConfig();
                        }
                        mRootView.hideSpinner();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error goes to rxErrorHandler, and the spinner is still hidden so a
                        // failed request does not leave it showing.
                        super.onError(t);
                        mRootView.hideSpinner();
                    }
                });
    }

    public void logout() {
        BaseReq req = new BaseReq();
        mModel.getAppInfo(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        // A null or unflagged response takes no branch: nothing is shown.
                        if (baseResp != null && baseResp.isFlag()) {
                            mRootView.showSpinner();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        cacheManager = null;
        dataCache = null;
        application = null;
    }
}

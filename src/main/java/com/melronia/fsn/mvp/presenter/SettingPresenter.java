/*
 * Handles the settings screen's logout request. logout sends an empty BaseReq through the model's
 * sendRequest and tells the view to log out only when the reply is non-null and flagged. Errors go
 * to errorHandler, and the subscription is tied to the view's lifecycle.
 */
package com.melronia.fsn.mvp.presenter;

import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.BaseRequestModel;
import app.mvp.contract.SettingModule;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SettingPresenter extends BasePresenter<BaseRequestModel, SettingModule> {
    /**
     * Passed to the logout subscriber, so it must be set before logout() is called. onDestroy
     * clears it.
     */
    RxErrorHandler errorHandler;
    public SettingPresenter(BaseRequestModel model, SettingModule rootView) {
        super(model, rootView);
    }

    public void logout() {
        BaseReq req = new BaseReq();
        // The request starts on the io scheduler, and the reply is delivered on the main thread
        // because onNext calls the view.
        mModel.sendRequest(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp>(errorHandler) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // A failed or null reply leaves the view unchanged. Only a flagged success
                        // triggers the view's logout.
                        if (resp != null && resp.isFlag()) {
                            mRootView.logout();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}

/*
 * Sends one feedback entry built from the view's input and tells the view when it succeeds; the
 * other held fields are only released on destroy.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.FeedbackModel;
import app.mvp.contract.FeedbackModule;
import app.core.base.loader.AppConfig;
import app.rx.lifecycle.RxLifecycleUtils;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.remote.req.FeedbackReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedbackPresenter extends BasePresenter<FeedbackModel, FeedbackModule> {

    public FeedbackPresenter(FeedbackModel service, FeedbackModule module) {
        super(service, module);
    }

    /**
     * FeedbackReq takes contact before content, the reverse of this method's parameters, so keep
     * that order if either signature changes. Only a response with the flag set reaches the view;
     * an unset flag shows no message, and request errors go to mErrorHandler.
     */
    public void submitFeedback(String content, String contact, int book_id, int content_type) {
        FeedbackReq feedbackReq = new FeedbackReq(contact, content, book_id, content_type);
        mModel.sendFeedback(feedbackReq).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp resp) {
                        if(resp != null && resp.isFlag()){
                            mRootView.showSubmitSuccess();
                        }
                    }
                });
    }

    RxErrorHandler mErrorHandler;
    CacheService mAuxHelper;
    AppConfig mDataCache;
    Application application;
    /**
     * Nulls all four held references after the base class cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAuxHelper = null;
        mDataCache = null;
        application = null;
    }
}

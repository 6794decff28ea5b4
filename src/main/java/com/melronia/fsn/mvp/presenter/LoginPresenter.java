/*
 * Drives the SMS login screen. sendSmsCode asks the model to send a code and, on success, starts a
 * 60-second countdown whose ticks and finish go to the view. login and quickLogin post the
 * receiver to the model and hand any returned User to the view, and findMobile turns a token into
 * a mobile number. Every request subscribes on the io scheduler, delivers on the main thread, is
 * bound to the view's lifecycle and reports failures through rxErrorHandler. The only mutable
 * state is countDownTimer, which onDestroy cancels.
 */
package com.melronia.fsn.mvp.presenter;

import app.analytics.Analytics;
import app.mvp.contract.SmsApi;
import app.mvp.contract.UserView;
import app.privacy.PrefsStore;
import app.core.integration.CacheService;

import app.rx.lifecycle.RxLifecycleUtils;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.FindMobile;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq;
import com.melronia.fsn.mvp.model.remote.req.FindMobileReq;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.log.LogReporter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LoginPresenter extends BasePresenter<SmsApi, UserView> {

    /**
     * These four references are nulled in onDestroy; rxErrorHandler is the one each subscriber
     * below is built with.
     */
    CacheService dataCache;
    app.core.base.loader.AppConfig cacheManager;
    Application application;
    RxErrorHandler rxErrorHandler;

    /**
     * Holds at most one countdown; startCountDown replaces it and onDestroy cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    public LoginPresenter(SmsApi model, UserView rootView) {
        super(model, rootView);
    }

    /**
     * A null or empty receiver or code returns before any request, so the view gets no callback at
     * all; from is copied into the request's login_from.
     */
    public void login(String receiver, String smsVerifyCode, String from) {
        if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(smsVerifyCode)) {
            return;
        }
        SmsReq req = new SmsReq(receiver, smsVerifyCode);
        req.login_from = from;
        // In RxJava the subscribeOn nearest the source wins, so the request is subscribed on the
        // io scheduler despite the second call; observeOn then moves results to the main thread
        // for the view calls.
        mModel.loginWithCode(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<User>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<User> resp) {
                        // On success the view gets the User first, then a "register" log event and
                        // an analytics event are sent; any unflagged response shows the server
                        // message as a tip, whatever its code.
                        if (resp.isFlag()) {
                            mRootView.showUserInfo(resp.getData());
                            BaseLogReq req = new BaseLogReq("register");
                            // Double-brace initializer: the anonymous HashMap fills itself in its
                            // instance block. Values come from the user stored in AppConfig, not
                            // from resp.getData(), and with no stored user the event is reported
                            // with no properties. The s keys carry strings and the l keys numbers,
                            // with booleans sent as 1 or 0, so a VIP user gives l2 = 1.
                            req.addProperties(new HashMap<String, Object>() {
                                {
                                    User user = AppConfig.getInstance().getUser();
                                    if (user != null) {
                                        put("s0", user.getNick());
                                        put("s1", user.getMobile());
                                        put("s2", AppConfig.getInstance().getChannel());
                                        put("s3", PrefsStore.getInstance().getString("track_novel_id"));
                                        put("l0", user.getGold());
                                        put("l1", user.getVipEndTime());
                                        put("l2", user.isVip() ? 1 : 0);
                                        put("l3", user.isNeedRenewContract() ? 1 : 0);
                                    }
                                }
                            });
                            LogReporter.INSTANCE.report(req);

                            // The event label is one of two fixed strings, chosen by
                            // isChinaMobile.
                            Analytics.onEvent("login_success", AppConfig.getInstance().isChinaMobile() ? "移动" : "其他");

                        } else if (TextUtils.equals(resp.getCode(), "0011")) {
                            mRootView.showTip(resp.getMsg());
                        }
                        else {
                            mRootView.showTip(resp.getMsg());
                        }
                    }
                });

    }

    /**
     * Sends token and msg as given, with no empty check.
     */
    public void findMobile(String token, String msg) {
        FindMobileReq req = new FindMobileReq(token, msg);
        mModel.findMobile(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<FindMobile>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<FindMobile> resp) {
                        // A mobile is shown only when the response, its data and a non-empty
                        // mobile all exist; any other case toasts the server message.
                        if (resp != null && resp.getData() != null &&
                                !TextUtils.isEmpty(resp.getData().getMobile())) {
                            mRootView.showMessage(resp.getData().getMobile());
                        } else {
                            mRootView.showToast(resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure goes to rxErrorHandler first, then a fixed toast is shown.
                        super.onError(t);
                        mRootView.showToast("一键取号失败");
                    }
                });
    }

    /**
     * Reached from sendSmsCode's success path; calling it again restarts the countdown from the
     * full 60 seconds.
     */
    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts 60 seconds in 1000 ms ticks. A timer that is already running is cancelled before
        // the field is replaced, so only one runs and onDestroy cancels it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // The null check stops ticks that arrive after the view is gone from dereferencing
                // it; millis is the time left, counting down from about 60000 toward 0.
                if (mRootView != null) {
                    mRootView.onUserIdLoaded(millis);
                }
            }

            @Override
            public void onFinish() {
                // Runs once the full 60 seconds have passed, unless the timer was cancelled first.
                if (mRootView != null) {
                    mRootView.onLoginSuccess();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Only a flagged response starts the countdown, so a failed send leaves any earlier countdown
     * running.
     */
    public void sendSmsCode(String receiver) {
        if (TextUtils.isEmpty(receiver)) {
            return;
        }
        SmsReq req = new SmsReq(receiver);
        mModel.sendSms(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp resp) {
                        if (resp.isFlag()) {
                            startCountDown();
                        } else if (TextUtils.equals(resp.getCode(), "0011")) {
                            mRootView.showTip(resp.getMsg());
                        }
                        else {
                            mRootView.showTip(resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Same guard and threading as login, but calls loginBySms with only the receiver and sends no
     * log or analytics event.
     */
    public void quickLogin(String receiver) {

        if (TextUtils.isEmpty(receiver)) {
            return;
        }
        SmsReq req = new SmsReq(receiver);
        mModel.loginBySms(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<User>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<User> resp) {
                        if (resp.isFlag()) {
                            mRootView.showUserInfo(resp.getData());
                        }
                        else if (TextUtils.equals(resp.getCode(), "0011")) {
                            mRootView.showTip(resp.getMsg());
                        }
                        else {
                            mRootView.showTip(resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled here as well, so no tick or finish reaches a destroyed view.
        rxErrorHandler = null;
        dataCache = null;
        cacheManager = null;
        application = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}

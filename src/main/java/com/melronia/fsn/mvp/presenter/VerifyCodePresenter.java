/*
 * Runs the SMS login flow. sendSmsCode asks the model to send a code and, on success, starts a
 * 60-second countdown. verifyCode sends the mobile number and code and, on success, passes the
 * returned user to the view. A reply code of "0011" is shown through showNotice, and any other
 * failure through showMessage. Only one CountDownTimer is kept, and onDestroy cancels it so it
 * stops calling the view.
 */
package com.melronia.fsn.mvp.presenter;

import app.rx.lifecycle.RxLifecycleUtils;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.mvp.contract.SmsLoginApi;
import app.mvp.contract.UserInfoView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VerifyCodePresenter extends BasePresenter<SmsLoginApi, UserInfoView> {
    RxErrorHandler errorHandler;
    /**
     * Holds the single running countdown so it can be cancelled on restart or teardown.
     */
    private CountDownTimer countDownTimer;
    public VerifyCodePresenter(SmsLoginApi model, UserInfoView rootView) {
        super(model, rootView);
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With 60000 ms in total and 1000 ms steps, the timer ticks about once a second for a
        // minute.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Passes the milliseconds left, for example about 59000 on the first tick, to the
                // view.
                mRootView.onUserIdLoaded(l);

            }

            @Override
            public void onFinish() {
               // Called once when the full 60 seconds have run out without a cancel.
               mRootView.onLoginSuccess();
            }
        };
        // Any earlier timer in the field is cancelled before being replaced, so only one timer
        // runs at a time.
        countDownTimer.start();
    }

    public void sendSmsCode(String mobile) {
        // TextUtils.isEmpty is true for both null and "", so neither sends a request.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        SmsReq req = new SmsReq(mobile);
        mModel.sendSms(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp>(errorHandler) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // On success the view is updated first, and then the countdown restarts,
                        // replacing any timer still running.
                        if (resp.isFlag()) {
                            mRootView.showLogout();
                            startCountDown();
                        } else if (TextUtils.equals(resp.getCode(), "0011")) {
                            mRootView.showNotice(resp.getMsg());
                        } else {
                            mRootView.showMessage(resp.getMsg());
                        }

                    }
                });
    }

    public void verifyCode(String mobile, String verifyCode) {
        // Both the number and the code must be non-empty, or the method returns without a request.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)) {
            return;
        }
        SmsReq req = new SmsReq(mobile, verifyCode);
        mModel.loginWithCode(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<User>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<User> resp) {
                        if (resp.isFlag()) {
                            // Passes the User from the reply's data to the view.
                            mRootView.showUserInfo(resp.getData());
                        } else if (TextUtils.equals(resp.getCode(), "0011")) {
                            mRootView.showNotice(resp.getMsg());
                        } else {
                            mRootView.showMessage(resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        // Cancelling keeps ticks and onFinish from reaching the view after teardown. Nulling the
        // field makes a later startCountDown skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }


    }
}

/*
 * Runs the recharge page. It loads the user and the recharge packages, creates orders, checks
 * whether an order was paid and forwards each result to the view. The constructor subscribes to
 * LoginEvent, which reloads user info, and to MessageEvent, which carries a payment result code.
 * Requests subscribe on io, deliver on the main thread and are bound to the view's lifecycle;
 * createOrder and loadRechargePackage also keep their subscriptions through addDispose.
 */
package com.melronia.fsn.mvp.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.mvp.contract.OrderApi;
import app.mvp.contract.OrderView;

import login.event.EventBus;
import login.event.LoginEvent;
import login.event.MessageEvent;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.ComboEnum;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PackageEntity;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.ComboReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RechargePresenter extends BasePresenter<OrderApi, OrderView> {
    RxErrorHandler rxErrorHandler;

    private CountDownTimer countDownTimer;
    private int state = 0;

    public RechargePresenter(OrderApi model, OrderView rootView) {
        super(model, rootView);

        subscribeUserUpdate();
        subscribePayResult();
    }

    private void subscribeUserUpdate() {
        addDispose(EventBus.getInstance().toObservable(LoginEvent.class).subscribe(this::onUserUpdate));
    }

    private void subscribePayResult() {
        addDispose(EventBus.getInstance().toObservable(MessageEvent.class).subscribe(this::onPayResult));
    }

    /**
     * Every LoginEvent triggers a fresh getUserInfo request; the event's contents are not read.
     */
    private void onUserUpdate(LoginEvent event) throws Exception {
        loadUserInfo();
    }

    private void onPayResult(MessageEvent event) throws Exception {
        // A code of "0" calls hideLoading; any other code, null included since TextUtils.equals
        // returns false for it, passes the whole event to showDetail.
        if (TextUtils.equals("0", event.getCode())) {
            mRootView.hideLoading();
        } else {
            mRootView.showDetail(event);
        }
    }

    public void loadUserInfo() {
        BaseReq req = new BaseReq();
        mModel.getUserInfo(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<UserInfoRes>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<UserInfoRes> resp) {
                        // On success the user stored in AppConfig is replaced before the view is
                        // told, and a failed response changes nothing. resp.getData() is
                        // dereferenced, so a flagged response must carry data.
                        if (resp != null && resp.isFlag()) {
                            User userInfo = resp.getData().getUserInfo();
                            AppConfig.getInstance().setUser(userInfo);
                            mRootView.showError();
                        }
                    }
                });
    }

    public void createOrder(String code, int payType) {
        // OrderReq takes payType first and code second, the reverse of this method's parameters.
        OrderReq req = new OrderReq(payType, code);
        mModel.createOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<OrderEntity>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<OrderEntity> resp) {
                        if (resp != null && resp.isFlag()) {
                            mRootView.showOrder(resp.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to addDispose so this request is disposed along with
                        // the presenter's other subscriptions.
                        addDispose(d);
                    }
                });
    }

    public void checkOrderPaid(long orderId) {
        OrderReq req = new OrderReq(orderId);
        mModel.verifyOrder(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<Boolean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<Boolean> booleanBaseResp) {
                        // The order counts as paid only when the response is flagged and data is
                        // Boolean.TRUE; null data, false or an unflagged response all lead to
                        // showEmpty.
                        if (booleanBaseResp != null && booleanBaseResp.isFlag() &&
                                booleanBaseResp.getData() != null && booleanBaseResp.getData()) {
                            mRootView.showLoading();
                        } else {
                            mRootView.showEmpty();
                        }
                    }
                });
    }

    public void loadRechargePackage() {
        // Asks only for packages of the RECHARGE kind.
        ComboReq req = new ComboReq(ComboEnum.RECHARGE.getValue());
        mModel.queryPackages(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<PackageEntity>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<PackageEntity> resp) {
                        if (resp != null && resp.isFlag()) {
                            PackageEntity entity = resp.getData();
                            mRootView.showPackage(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the base error handling runs, so the view gets no callback on
                        // failure.
                        super.onError(t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDispose(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base cleanup and only when a timer exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        rxErrorHandler = null;
    }
}

/*
 * Polls the order-status endpoint for one recharge order until the order reaches a final pay
 * status, then hands that status to the view. queryOrderStatus builds a request from orderId and
 * the current token, and the subscriber's onNext either shows the result, schedules another call
 * one second later, or reports failure. The retry path re-enters queryOrderStatus(false), so
 * queryCount keeps growing across calls within one polling round. setOrderId has to be called
 * before the first query, since the request reads the field each time it is built.
 */
package com.melronia.fsn.mvp.presenter;

import app.privacy.ThreadUtils;
import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.OrderStatusModel;
import app.mvp.contract.OrderStatusView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.OderStatusEnum;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.velnodex.base.utils.LogUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RechargeResultPresenter extends BasePresenter<OrderStatusModel, OrderStatusView> {

    public long orderId;
    /**
     * Number of responses received in the current polling round; reset by queryOrderStatus(true)
     * and after a final status is shown.
     */
    private int queryCount = 0;
    RxErrorHandler mErrorHandler;

    public RechargeResultPresenter(OrderStatusModel model, OrderStatusView rootView) {
        super(model, rootView);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void queryOrderStatus(boolean reset) {
        // With no model or view nothing is sent, so a scheduled retry that fires after either is
        // gone ends the chain quietly.
        if (mModel == null || mRootView == null) return;
        OrderReq req = new OrderReq(orderId, AppConfig.getInstance().getToken(), true);
        // A caller passes true to start a fresh round of up to 10 responses; retries pass false so
        // the count carries on.
        if (reset) {
            queryCount = 0;
        }
        mModel.checkOrderStatus(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<OrderStatus>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // A transport error ends polling at once: no retry is scheduled and
                        // queryCount is not incremented.
                        mRootView.showQueryFailed();
                    }

                    @Override
                    public void onNext(BaseResp<OrderStatus> resp) {
                        // Incremented before the status check, so responses 1 to 9 without a final
                        // status each schedule a retry, and the tenth finds queryCount == 10 and
                        // reports failure: 10 requests in all.
                        queryCount++;
                        // A null response, a false flag or missing data ends polling with a
                        // failure and no retry.
                        if (resp != null && resp.isFlag() && resp.getData() != null) {
                            OrderStatus orderStatus = resp.getData();
                            RechargeOrderEntity order = orderStatus.getOrder_info();
                            //签约成功或者充值成功/失败，都展示支付结果
                            if (order != null &&
                                    (order.getPay_status() == OderStatusEnum.充值成功.getValue()
                                            || order.getPay_status() == OderStatusEnum.充值失败.getValue()
                                            || order.getPay_status() == OderStatusEnum.签约成功_扣款失败.getValue())) {
                                mRootView.showOrderStatus(orderStatus);
                                // Cleared so a later round that skips the reset still starts
                                // counting from zero.
                                queryCount = 0;
                            } else {
                                // 最多查询10次，每次间隔1秒
                                if (queryCount < 10) {
                                    // Waits 1000 ms between requests; queryAgain runs inside this
                                    // subscriber and sees the same queryCount.
                                    ThreadUtils.postDelayed(() -> queryAgain(), 1000);
                                } else {
                                    mRootView.showQueryFailed();
                                }

                            }
                        } else {
                            if (resp != null) {
                                mRootView.showMessage(resp.getMsg());
                                mRootView.showQueryFailed();
                            } else {
                                mRootView.showMessage("网络异常，请检查您的网络配置");
                                mRootView.showQueryFailed();
                            }
                        }
                    }

                    private void queryAgain() {
                        // Logs the count reached so far before the next request.
                        LogUtils2.info(TAG, "查询订单状态第" + queryCount + "次");
                        queryOrderStatus(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the error handler reference once the presenter is destroyed.
        this.mErrorHandler = null;
    }
}

/*
 * Polls the order-status endpoint until the recharge reaches a final pay status, then passes the
 * status to the view. The request is built from orderType and the current token, so setOrderType
 * must be called before the first query. onNext either shows the status, schedules another query
 * after one second, or reports failure, and the retry re-enters queryOrderStatus(false) so
 * queryCount spans the whole round. Only recharge success and recharge failure count as final
 * here; any other pay status keeps polling.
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

public class RechargeStatusPresenter extends BasePresenter<OrderStatusModel, OrderStatusView> {

    /**
     * Read each time a request is built; it fills the first argument of OrderReq.
     */
    public int orderType;
    /**
     * Responses received in the current polling round, shared by the first call and every retry.
     */
    private int queryCount = 0;
    RxErrorHandler mErrorHandler;

    public RechargeStatusPresenter(OrderStatusModel model, OrderStatusView rootView) {
        super(model, rootView);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void queryOrderStatus(boolean reset) {
        // Returns without a request when model or view is null, so a pending retry after teardown
        // does nothing.
        if (mModel == null || mRootView == null) return;
        OrderReq req = new OrderReq(orderType, AppConfig.getInstance().getToken(), true);
        if (reset) {
            // Only an explicit reset clears the count; retries pass false.
            queryCount = 0;
        }
        mModel.checkOrderStatus(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<OrderStatus>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Errors stop polling immediately and show the failure state.
                        mRootView.showQueryFailed();
                    }

                    @Override
                    public void onNext(BaseResp<OrderStatus> resp) {
                        // Counted before the check: with nine non-final responses nine retries
                        // run, and the tenth response stops at queryCount == 10.
                        queryCount++;
                        if (resp != null && resp.isFlag() && resp.getData() != null) {
                            OrderStatus orderStatus = resp.getData();
                            RechargeOrderEntity order = orderStatus.getOrder_info();
                            // A missing order_info counts as not final and is retried like a
                            // pending order.
                            if (order != null && (order.getPay_status() == OderStatusEnum.充值成功.getValue() ||
                                    order.getPay_status() == OderStatusEnum.充值失败.getValue())) {
                                mRootView.showOrderStatus(orderStatus);
                                // Reset so the next round starts at zero even without reset=true.
                                queryCount = 0;
                            } else {
                                // 最多查询10次，每次间隔1秒
                                if (queryCount < 10) {
                                    ThreadUtils.postDelayed(() -> queryAgain(), 1000);
                                } else {
                                    mRootView.showQueryFailed();
                                }
                            }
                        } else {
                            // A present but unsuccessful response shows the server message before
                            // the failure state; a null one shows a fixed network message.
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
                        // Logs how many responses have come back so far.
                        LogUtils2.info(TAG, "查询订单状态第" + queryCount + "次");
                        // Re-enters with reset false so the limit of 10 applies across the chain.
                        queryOrderStatus(false);

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}

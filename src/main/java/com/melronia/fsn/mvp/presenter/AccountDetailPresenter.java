/*
 * Loads paged recharge, give-away and consume order histories from the model and hands each page
 * to the view. Each loader runs its request on the io scheduler, delivers the reply on the Android
 * main thread and is bound to the view lifecycle. All three loaders read and advance the one
 * pageIndex field, so a page number reached on one list is the next page any of them asks for. The
 * constructor also subscribes to login events on the event bus and passes that subscription to
 * addDispose.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.OrderListModel;
import app.mvp.contract.OrderListView;
import login.event.EventBus;
import login.event.LoginEvent;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AccountDetailPresenter extends BasePresenter<OrderListModel, OrderListView> {

    RxErrorHandler errorHandler;
    /**
     * Next page to request, starting at 1. It advances only after a reply reports more data, and
     * nothing in this class resets it.
     */
    private int pageIndex = 1;

    public AccountDetailPresenter(OrderListModel model, OrderListView rootView) {
        super(model, rootView);
        subscribeEvents();
    }

    private void subscribeEvents() {
        Disposable subscribe = EventBus.getInstance().toObservable(LoginEvent.class)
                .subscribe(loginEvent -> {

                });
        addDispose(subscribe);
    }

    public void loadRechargeOrders() {
        mModel.getRechargeOrders(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<List<RechargeOrderEntity>>>(errorHandler) {
                    @Override
                    public void onNext(PageResp<List<RechargeOrderEntity>> resp) {
                        // A false flag or null data only shows the server message. The page
                        // counter stays where it is, so the next call asks for the same page
                        // again.
                        if (!resp.isFlag() || resp.getData() == null) {
                            mRootView.showMessage(resp.getMsg());
                            return;
                        }

                        boolean has_more = resp.has_more();
                        if (mRootView != null) {
                            // The second argument is true only while pageIndex is still 1, which
                            // marks the first page. The counter is read here before it is advanced
                            // below.
                            mRootView.showRechargeOrders(resp.getData(), pageIndex == 1, has_more);
                        }

                        if (has_more) {
                            // Example: page 1 arrives with has_more true, so the view gets isFirst
                            // true and pageIndex becomes 2. Once a page reports no more, pageIndex
                            // stays put and a repeat call asks for that last page again.
                            pageIndex++;
                        }
                    }
                });

    }

    public void loadGiveAwayOrders() {
        mModel.getGiveAwayOrders(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<List<GiveAwayOrderRes>>>(errorHandler) {
                    @Override
                    public void onNext(PageResp<List<GiveAwayOrderRes>> resp) {
                        // Same guard as the recharge list: a failed reply shows its message and
                        // leaves the shared page counter unchanged.
                        if (!resp.isFlag() || resp.getData() == null) {
                            mRootView.showMessage(resp.getMsg());
                            return;
                        }
                        boolean has_more = resp.has_more();
                        if (mRootView != null) {
                            // The first-page test reads the counter shared with the other two
                            // lists, not a give-away-only count.
                            mRootView.showGiveAwayOrders(resp.getData(), pageIndex == 1, has_more);
                        }

                        if (has_more) {
                            pageIndex++;
                        }
                    }
                });
    }

    public void loadConsumeOrders() {
        mModel.getConsumeOrders(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<List<ConsumeOrderRes>>>(errorHandler) {
                    @Override
                    public void onNext(PageResp<List<ConsumeOrderRes>> resp) {
                        // Same guard as the other lists; request exceptions go to
                        // ErrorHandleSubscriber's own onError, since it isn't overridden here.
                        if (!resp.isFlag() || resp.getData() == null) {
                            mRootView.showMessage(resp.getMsg());
                            return;
                        }
                        boolean has_more = resp.has_more();
                        if (mRootView != null) {
                            mRootView.showConsumeOrders(resp.getData(), pageIndex == 1, has_more);
                        }

                        // Advancing here also moves the page the recharge and give-away loaders
                        // will request next.
                        if (has_more) {
                            pageIndex++;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this presenter's reference to the error handler once the base teardown has run.
        this.errorHandler = null;
    }
}

/*
 * Pages through recharge orders. Each loadRecords call fetches the current page, appends its
 * entries to records and hands the whole list to the view. reset clears the list and goes back to
 * page 1 for a refresh. Requests subscribe on io, deliver on the main thread and are bound to the
 * view's lifecycle.
 */
package com.melronia.fsn.mvp.presenter;

import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.RechargeOrderModel;
import app.mvp.contract.RechargeOrderView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RechargeRecordPresenter extends BasePresenter<RechargeOrderModel, RechargeOrderView> {
    RxErrorHandler rxErrorHandler;

    /**
     * Starts at 1 and advances only when the server reports more data.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far; the view receives this same list each time.
     */
    private List<RechargeOrderEntity> records = new ArrayList<>();

    public RechargeRecordPresenter(RechargeOrderModel model, RechargeOrderView rootView) {
        super(model, rootView);
    }

    /**
     * Call before loadRecords for a fresh first page; otherwise new results are added after the
     * old ones.
     */
    public void reset() {
        records.clear();
        page = 1;
    }

    public void loadRecords() {
        mModel.getRechargeOrders(page).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<List<RechargeOrderEntity>>>(rxErrorHandler) {
                    @Override
                    public void onNext(PageResp<List<RechargeOrderEntity>> resp) {
                        // A failed flag or null data shows the message and leaves page unchanged,
                        // so the next call asks for the same page.
                        if (!resp.isFlag() || resp.getData() == null) {
                            mRootView.showMessage(resp.getMsg());
                        } else {
                            boolean has_more = resp.has_more();
                            if (resp.getData() != null) {
                                records.addAll(resp.getData());
                            }
                            if (mRootView != null) {
                                mRootView.showRechargeList(records, has_more);
                            }
                            // Page 1 with has_more true moves page to 2; a last page keeps page as
                            // it is, so calling loadRecords again requests that same page.
                            if (has_more) {
                                page++;
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
    }
}

/*
 * Serves the account statement lists as Observables from ApiService, asking ServiceProvider for
 * the service on each call instead of keeping it in a field. Every method wraps the page number in
 * a new PageReq and returns the call's Observable as is, so subscription, threading and error
 * handling belong to the caller. AccountDetailModelMembersInjector writes the Gson and Application
 * fields, and onDestroy sets them back to null, so they are valid only between injection and
 * destruction.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.PageReq;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import app.mvp.contract.OrderListModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the account statements: recharges, gifts and spending, each paged 20 at a time like
 * RechargeRecordModel.
 */
public class AccountDetailModel extends BaseModel implements OrderListModel {
    Application application;
    Gson gson;

    public AccountDetailModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<PageResp<List<ConsumeOrderRes>>> getConsumeOrders(int page) {
        // The page number is passed on without checks, so the caller and the server decide whether
        // counting starts at 0 or 1.
        return ServiceProvider.getService(ApiService.class).getPurchasedList(new PageReq(page, 20));
    }

    @Override
    public Observable<PageResp<List<RechargeOrderEntity>>> getRechargeOrders(int page) {
        return ServiceProvider.getService(ApiService.class).getOrderList(new PageReq(page, 20));
    }

    @Override
    public Observable<PageResp<List<GiveAwayOrderRes>>> getGiveAwayOrders(int page) {
        return ServiceProvider.getService(ApiService.class).getGiveAwayList(new PageReq(page, 20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

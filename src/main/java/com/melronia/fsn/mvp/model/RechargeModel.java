/*
 * Recharge flow model. It fetches user info and purchasable packages, creates an order and
 * verifies an order, each call forwarding its request to ApiService and returning the Observable
 * unchanged. The gson and application fields take no part in these calls. onDestroy sets them to
 * null after the base cleanup.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PackageEntity;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.ComboReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.OrderApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

public class RechargeModel extends BaseModel implements OrderApi {
    Application application;

    public RechargeModel(ModelRepository repository) {
        super(repository);
    }

    Gson gson;

    @Override
    public Observable<BaseResp<UserInfoRes>> getUserInfo(BaseReq queryReq) {
        return ServiceProvider.getService(ApiService.class).getUserInfo(queryReq);
    }

    @Override
    public Observable<BaseResp<PackageEntity>> queryPackages(ComboReq comboReq) {
        return ServiceProvider.getService(ApiService.class).getRechargeList(comboReq);
    }

    @Override
    public Observable<BaseResp<OrderEntity>> createOrder(OrderReq orderReq) {
        // Order creation maps to ApiService.prepareOrder. verifyOrder below sends an OrderReq of
        // the same type to getContractInfo instead.
        return ServiceProvider.getService(ApiService.class).prepareOrder(orderReq);
    }

    @Override
    public Observable<BaseResp<Boolean>> verifyOrder(OrderReq orderReq) {
        // The result is a Boolean wrapped in BaseResp, and this class does no further checking of
        // it.
        return ServiceProvider.getService(ApiService.class).getContractInfo(orderReq);
    }



    @Override
    public void onDestroy() {
        // The base cleanup runs before the references are dropped.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

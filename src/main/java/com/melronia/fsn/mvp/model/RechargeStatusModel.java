/*
 * Checks a recharge order's status by passing the OrderReq to ApiService.queryOrder and returning
 * its Observable of OrderStatus unchanged. The gson and application fields play no part in the
 * call and are set to null in onDestroy.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.OrderStatusModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

public class RechargeStatusModel extends BaseModel implements OrderStatusModel {
    Application application;

    public RechargeStatusModel(ModelRepository repository) {
        super(repository);
    }

    Gson gson;

    @Override
    public Observable<BaseResp<OrderStatus>> checkOrderStatus(OrderReq orderStatusReq) {
        // ApiService is looked up again through ServiceProvider on every check.
        return ServiceProvider.getService(ApiService.class).queryOrder(orderStatusReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

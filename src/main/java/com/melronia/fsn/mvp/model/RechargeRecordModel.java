/*
 * Pages through recharge order history by sending a PageReq to ApiService.getOrderList and
 * returning the paged Observable. The gson and application fields are dropped on destroy.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.PageReq;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import app.mvp.contract.RechargeOrderModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

public class RechargeRecordModel extends BaseModel implements RechargeOrderModel {

    Application application;
    Gson gson;

    public RechargeRecordModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<PageResp<List<RechargeOrderEntity>>> getRechargeOrders(int page) {
        // Only the page number varies, and the second PageReq argument is always 20, so
        // getRechargeOrders(3) sends new PageReq(3, 20).
        return ServiceProvider.getService(ApiService.class).getOrderList(new PageReq(page, 20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Settings model whose single request, sendRequest, is routed to ApiService.logout with the given
 * BaseReq. The response is the raw BaseResp type, with no payload type parameter. The gson and
 * application fields are cleared on destroy.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.BaseRequestModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

public class SettingModel extends BaseModel implements BaseRequestModel {
    Application application;
    Gson gson;

    public SettingModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp> sendRequest(BaseReq baseRetReq) {
        // Any BaseReq passed here goes to the logout endpoint.
        return ServiceProvider.getService(ApiService.class).logout(baseRetReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Gives the account deletion screen its two requests through the ConfigApi methods. Both get the
 * ApiService proxy from ServiceProvider and return its Observable unsubscribed, so nothing is sent
 * until the caller subscribes.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.Config;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.ConfigApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

/**
 * Model of the account deletion page: the global config it shows and the deletion request.
 */
public class LogoutModel extends BaseModel implements ConfigApi {
    /**
     * Stays null after the constructor; LogoutModelFactory fills both fields after construction,
     * and onDestroy clears them.
     */
    Application application;
    Gson gson;

    public LogoutModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp> getAppInfo(BaseReq from) {
        // Sends the given request body to the realLogout call of ApiService, despite the method's
        // name.
        return ServiceProvider.getService(ApiService.class).realLogout(from);
    }

    @Override
    public Observable<BaseResp<Config>> getConfig(BaseReq from) {
        return ServiceProvider.getService(ApiService.class).getGlobalConfig(from);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the references, so the model holds neither the Gson
        // nor the Application once the page is gone.
        this.gson = null;
        this.application = null;
    }
}

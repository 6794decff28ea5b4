/*
 * SMS login model. sendSms forwards an SmsReq to ApiService.sendLoginSms, and loginWithCode
 * forwards an SmsReq to ApiService.login, which yields a User. Each returns the endpoint's
 * Observable unchanged, and onDestroy sets gson and application to null.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.SmsLoginApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

public class VerifyCodeModel extends BaseModel implements SmsLoginApi {
    Application application;
    Gson gson;

    public VerifyCodeModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp> sendSms(SmsReq smsReq) {
        return ServiceProvider.getService(ApiService.class).sendLoginSms(smsReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResp<User>> loginWithCode(SmsReq smsReq) {
        // Login returns BaseResp of User, unlike sendSms, whose raw BaseResp carries no typed
        // payload.
        return ServiceProvider.getService(ApiService.class).login(smsReq);
    }
}

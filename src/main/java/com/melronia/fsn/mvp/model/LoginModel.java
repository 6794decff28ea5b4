/*
 * Routes each login step to its own ApiService call and returns that Observable unchanged, keeping
 * no state between steps, so the order of code request and login is up to the presenter.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.mvp.model.entity.FindMobile;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.FindMobileReq;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.SmsApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

/**
 * Model of the login pages: the SMS code, login with it, the one-key login and the number that
 * the carrier's token stands for.
 */
public class LoginModel extends BaseModel implements SmsApi {

    public LoginModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp> sendSms(SmsReq smsReq) {
        // Raw BaseResp, so the reply has no typed payload for the caller.
        return ServiceProvider.getService(ApiService.class).sendLoginSms(smsReq);
    }

    @Override
    public Observable<BaseResp<User>> loginBySms(SmsReq smsReq) {
        // Goes to loginUni while loginWithCode goes to login, though both take an SmsReq, so
        // swapping the two changes which server call runs.
        return ServiceProvider.getService(ApiService.class).loginUni(smsReq);
    }

    @Override
    public Observable<BaseResp<FindMobile>> findMobile(FindMobileReq req) {
        return ServiceProvider.getService(ApiService.class).getMobile(req);
    }

    @Override
    public Observable<BaseResp<User>> loginWithCode(SmsReq smsReq) {
        return ServiceProvider.getService(ApiService.class).login(smsReq);
    }
}

/*
 * Serves the daily sign-in page with three unrelated ApiService calls, each taking its request
 * object and returning the Observable unchanged, so the presenter decides whether they run
 * together or in sequence. DailySignModelFactory fills the Gson and Application fields after
 * construction, and onDestroy clears them.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.Activities;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.SignReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.ActivityModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the daily sign-in page: the sign-in itself, the activity list and the recommended
 * books under it.
 */
public class DailySignModel extends BaseModel implements ActivityModel {
    Application application;
    Gson gson;

    public DailySignModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<User>> sign(SignReq signReq) {
        // The reply wraps a User, so a successful sign-in hands back account data rather than a
        // bare status.
        return ServiceProvider.getService(ApiService.class).signActivity(signReq);
    }

    @Override
    public Observable<BaseResp<List<Book>>> getRecommendBooks(RecommendReq recommendReq) {
        // Shares getRecommendPosition with BookshelfModel.recommendBooks; the RecommendReq
        // contents alone pick what is returned.
        return ServiceProvider.getService(ApiService.class).getRecommendPosition(recommendReq);
    }

    @Override
    public Observable<BaseResp<Activities>> getActivities(BaseReq baseReq) {
        return ServiceProvider.getService(ApiService.class).getActivityList(baseReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

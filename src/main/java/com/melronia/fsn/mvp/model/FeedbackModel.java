/*
 * Forwards the FeedbackReq straight to ApiService.submitFeedback and returns its Observable as is;
 * onDestroy drops the Gson and Application that FeedbackModelFactory set.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.FeedbackReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.data.repository.ModelRepository;

import io.reactivex.Observable;

/**
 * Model of the feedback page: sends the user's advice.
 */
public class FeedbackModel extends BaseModel implements app.mvp.contract.FeedbackModel {
    Application application;
    Gson gson;

    public FeedbackModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp> sendFeedback(FeedbackReq req) {
        // BaseResp is used as a raw type here, so the reply carries no typed payload for the
        // caller to read.
        return ServiceProvider.getService(ApiService.class).submitFeedback(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Fetches the end-of-book recommendations by handing the RelatedBookReq straight to
 * ApiService.getRelatedBook and returning its Observable with no mapping or caching.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.RelatedBookModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

/**
 * Model of the page shown when a book is finished: the books related to it.
 */
public class BookFinishRecommendModel extends BaseModel implements RelatedBookModel {
    Application application;
    /**
     * BookFinishRecommendModel_Factory sets these after construction and onDestroy nulls them, so
     * they are usable only between those two points.
     */
    Gson gson;

    public BookFinishRecommendModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<RelatedBookRes>> getFinishRecommend(RelatedBookReq req) {
        return ServiceProvider.getService(ApiService.class).getRelatedBook(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

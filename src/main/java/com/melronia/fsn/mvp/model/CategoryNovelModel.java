/*
 * Forwards one CategoryBookReq type to two ApiService calls, one for the labels and one for the
 * ranked books, and returns each Observable untouched. Paging and the RankFilterEnum sort code
 * travel inside the request, since the model adds no page size of its own as AccountDetailModel
 * does.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.CategoryBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import app.mvp.contract.CategoryBookModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of a category's book list: the category labels and the ranked books of a label.
 */
public class CategoryNovelModel extends BaseModel implements CategoryBookModel {
    Application application;
    Gson gson;

    public CategoryNovelModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<String>>> getCategories(CategoryBookReq categoryBookReq) {
        // Comes back as a plain BaseResp list, so the labels arrive in one response with no paging
        // data.
        return ServiceProvider.getService(ApiService.class).queryNovelRankLabel(categoryBookReq);
    }

    @Override
    public Observable<PageResp<List<RankBook>>> getRankBooks(CategoryBookReq categoryBookReq) {
        return ServiceProvider.getService(ApiService.class).queryNovelRank(categoryBookReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

/*
 * Passes each of its three shelf requests straight to ApiService and returns the Observable as is,
 * leaving subscription and errors to the presenter. It keeps no Gson or Application, so it needs
 * no onDestroy override to release them.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.BookListModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the bookshelf: update check of the shelf books, the server's first shelf and the
 * shelf's recommendation slot.
 */
public class BookshelfModel extends BaseModel implements BookListModel {

    public BookshelfModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<Book>>> updateBooks(UpdateReq updateReq) {
        return ServiceProvider.getService(ApiService.class).getMultiBookList(updateReq);
    }

    @Override
    public Observable<BaseResp<List<Book>>> loadBooks(BaseReq baseReq) {
        return ServiceProvider.getService(ApiService.class).getBookshelfRecommendList(baseReq);
    }

    @Override
    public Observable<BaseResp<List<Book>>> recommendBooks(RecommendReq recommendReq) {
        // Uses the same getRecommendPosition call as DailySignModel.getRecommendBooks; only the
        // contents of the RecommendReq tell the two uses apart.
        return ServiceProvider.getService(ApiService.class).getRecommendPosition(recommendReq);
    }
}

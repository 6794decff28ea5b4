/*
 * Turns one RelatedBookReq type into two separate requests to ApiService, one for the book's info
 * with recommendations and one for random books of its category. Each returns the service's
 * Observable untouched, and the model sets no order between them.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.ChapterApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the book detail page: the book with its recommendations, and random books of its
 * category.
 */
public class BookDetailModel extends BaseModel implements ChapterApi {
    Application application;
    /**
     * BookDetailModel_Factory fills these only after the constructor returns, so they are null
     * while it runs; onDestroy clears them again.
     */
    Gson gson;

    public BookDetailModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<BookDetailRes>> getRelatedBook(RelatedBookReq req) {
        return ServiceProvider.getService(ApiService.class).getNovelInfoWithRecommend(req);
    }

    @Override
    public Observable<BaseResp<List<Book>>> getRelatedBooks(RelatedBookReq req) {
        return ServiceProvider.getService(ApiService.class).queryCategoryRandomBook(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

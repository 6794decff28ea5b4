/*
 * Book lookups for the main screen. Each BookApi method obtains ApiService from ServiceProvider
 * and returns that call's Observable as is, with no mapping or error handling here. The gson and
 * application fields are not used by either request and are set to null in onDestroy after the
 * base cleanup.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.BookApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel implements BookApi {
    Application application;
    Gson gson;

    public MainModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<String>>> getKeywords(FromReq req) {
        // getKeywords is served by ApiService.checkStatus, with the same FromReq passed through.
        return ServiceProvider.getService(ApiService.class).checkStatus(req);
    }


    @Override
    public Observable<BaseResp<BookExpandEntity>> getBookExpand(BookReq bookReq) {
        return ServiceProvider.getService(ApiService.class).getSingleBookDetail(bookReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

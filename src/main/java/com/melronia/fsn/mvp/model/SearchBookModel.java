/*
 * Model for the book search screen. It runs keyword searches, tag-based first-page searches and
 * autocomplete, and loads the search page data, each by forwarding to ApiService. Only
 * getSearchData changes its input before sending it. The class has no fields, so onDestroy does no
 * more than the base class.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.SearchBookData;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import app.mvp.contract.SearchModel2;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

public class SearchBookModel extends BaseModel implements SearchModel2 {


    public SearchBookModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<PageResp<SearchBookResult>> searchBooks(SearchReq searchReq) {
        return ServiceProvider.getService(ApiService.class).searchResourceBooks(searchReq);
    }

    @Override
    public Observable<BaseResp<List<AutoFill>>> getAutoFill(SearchReq searchReq) {
        return ServiceProvider.getService(ApiService.class).getSearchSuggestion(searchReq);
    }

    @Override
    public Observable<PageResp<SearchBookResult>> searchFirstPage(SearchReq searchReq) {
        // searchFirstPage goes to searchByTag, a different endpoint from searchBooks, although
        // both return a paged SearchBookResult.
        return ServiceProvider.getService(ApiService.class).searchByTag(searchReq);
    }

    @Override
    public Observable<BaseResp<SearchBookData>> getSearchData(BaseReq baseReq) {
        // the unset gender is requested as the boy channel
        if (baseReq.getGender() == GenderEnum.NORMAL.getValue()) {
            baseReq.setGender(GenderEnum.BOY.getValue());
        }
        // The gender is rewritten on the caller's own BaseReq, so that object keeps the BOY value
        // after the call returns. Any other gender value is sent unchanged.
        return ServiceProvider.getService(ApiService.class).querySearchData(baseReq);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

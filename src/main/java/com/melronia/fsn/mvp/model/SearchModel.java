/*
 * Search page model. It loads the search page content, runs a paged search, fetches autocomplete
 * suggestions and loads one book's expanded detail, each by obtaining ApiService and returning the
 * endpoint's Observable directly. It uses the same getSearchSuggestion and getSingleBookDetail
 * endpoints as SearchBookModel and MainModel. Its search call, however, goes to ApiService.search
 * and yields SearchResult pages. No state is kept between calls.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.mvp.model.entity.SearchResult;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import app.mvp.contract.SearchPageModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel extends BaseModel implements SearchPageModel {

    public SearchModel(ModelRepository repository) {
        super(repository);
    }


    @Override
    public Observable<PageResp<SearchResult>> searchBooks(SearchReq searchReq) {
        return ServiceProvider.getService(ApiService.class).search(searchReq);
    }

    @Override
    public Observable<BaseResp<SearchPageData>> getSearchPage(BaseReq baseReq) {
        // The BaseReq is sent exactly as given, without the gender rewrite that
        // SearchBookModel.getSearchData applies.
        return ServiceProvider.getService(ApiService.class).getSearchDetail(baseReq);
    }


    @Override
    public Observable<BaseResp<BookExpandEntity>> getBookExpand(BookReq bookReq) {
        return ServiceProvider.getService(ApiService.class).getSingleBookDetail(bookReq);
    }

    @Override
    public Observable<BaseResp<List<AutoFill>>> getAutoFill(SearchReq searchReq) {
        return ServiceProvider.getService(ApiService.class).getSearchSuggestion(searchReq);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

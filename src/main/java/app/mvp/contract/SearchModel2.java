/*
 * Model contract for search. getSearchData takes a plain BaseReq, while autofill, searchBooks and
 * searchFirstPage all take a SearchReq. Autofill emits a BaseResp of a list. Both search calls
 * emit the same PageResp<SearchBookResult>, so a first page and later pages can be handled alike.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.SearchBookData;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.Observable;

import java.util.List;

public interface SearchModel2 extends IModel {

    Observable<BaseResp<SearchBookData>> getSearchData(BaseReq baseReq);

    Observable<BaseResp<List<AutoFill>>> getAutoFill(SearchReq searchBookReq);

    Observable<PageResp<SearchBookResult>> searchBooks(SearchReq searchBookReq);

    Observable<PageResp<SearchBookResult>> searchFirstPage(SearchReq searchBookReq);

}

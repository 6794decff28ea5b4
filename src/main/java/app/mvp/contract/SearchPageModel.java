/*
 * Model contract of four calls. A plain BaseReq yields the search page data, a BookReq yields a
 * BookExpandEntity, and a SearchReq yields either autofill entries or search results. Only
 * searchBooks uses the paged PageResp wrapper; the other three use BaseResp.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.mvp.model.entity.SearchResult;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.Observable;

import java.util.List;

public interface SearchPageModel extends IModel {

    Observable<BaseResp<SearchPageData>> getSearchPage(BaseReq baseReq);

    Observable<BaseResp<BookExpandEntity>> getBookExpand(BookReq bookExpandReq);

    Observable<BaseResp<List<AutoFill>>> getAutoFill(SearchReq searchReq);

    Observable<PageResp<SearchResult>> searchBooks(SearchReq searchReq);

}

/*
 * Backs a book search screen: keyword search with paging, hot-search data, autocomplete
 * suggestions, and a search history kept through BookRepository. Both search methods send the
 * keywords with the shared page field; a successful response that reports more results increments
 * page, so the next paging call fetches the following page. The view learns whether a result is
 * the first page by comparing page with 1 before that increment. Each history change is followed
 * by loadSearchHistory, so the view always gets the full list again.
 */
package com.melronia.fsn.mvp.presenter;

import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.SearchModel2;
import app.mvp.contract.SearchView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.SearchBookData;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SearchBookPresenter extends BasePresenter<SearchModel2, SearchView> {

    RxErrorHandler mErrorHandler;

    /**
     * Starts at 1 and is only reset by searchBooksPage with newSearch true.
     */
    private int page = 1;

    public SearchBookPresenter(SearchModel2 model, SearchView rootView) {
        super(model, rootView);
    }

    /**
     * Stores the keywords stamped with the current time, then reloads the whole list into the
     * view.
     */
    public void saveSearchHistory(String keywords) {
        History history = new History();
        history.setName(keywords);
        history.setModify_time(new Date());
        BookRepository.getInstance().saveHistory(history);
        loadSearchHistory();
    }

    public void searchBooks(String keywords) {
        // Uses the current page without resetting it: after searchBooksPage has moved page to 2,
        // this sends page 2 and tells the view it is not the first page.
        SearchReq req = new SearchReq(keywords, page);
        mModel.searchFirstPage(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<SearchBookResult>>(mErrorHandler) {
                    @Override
                    public void onNext(PageResp<SearchBookResult> resp) {
                        // A null response or false flag shows nothing and leaves page unchanged.
                        if (resp != null && resp.isFlag()) {
                            boolean hasMore = resp.has_more();
                            if (resp.getData() != null) {
                                mRootView.showSearchResult(keywords, resp.getData().getTag(), resp.getData().getNovel_list(), page == 1, hasMore);
                            } else {
                                // Success without data shows a message, and page can still advance
                                // if the response reports more results.
                                mRootView.showMessage("没有找到合适的资源，请重新输入");
                            }
                            // On the last page page stays put, so a further paging call requests
                            // that same page again.
                            if (hasMore) {
                                page++;
                            }
                        }
                    }
                });
    }

    public void loadHotSearch() {
        BaseReq req = new BaseReq();
        mModel.getSearchData(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<SearchBookData>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<SearchBookData> resp) {
                        if (resp != null && resp.isFlag() && resp.getData() != null) {
                            // Nothing is shown when the hot-search data is missing.
                            mRootView.showRankResult(resp.getData().getHotList(), resp.getData().getSearchWords());
                        }

                    }
                });
    }

    public void loadAutoFill(String keywords) {
        // No page number is sent for suggestions.
        SearchReq req = new SearchReq(keywords, null);
        mModel.getAutoFill(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<AutoFill>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<AutoFill>> resp) {
                        if (resp != null && resp.isFlag()) {
                            // Data is passed even when null, together with the keywords that
                            // produced it.
                            mRootView.showAutoFill(resp.getData(), keywords);
                        }
                    }
                });
    }

    /**
     * 加载搜索数据
     *
     * @param newSearch 是重新搜索，还是翻页
     */
    public void searchBooksPage(String keywords, boolean newSearch) {

        if (newSearch) {
            // A new search is written to history, and the history reloaded, before the request
            // goes out.
            saveSearchHistory(keywords);
        }
        // For example, a new search sends page 1; if it reports more results page becomes 2, and
        // the next call with newSearch false sends page 2 and is flagged as not first.
        page = newSearch ? 1 : page;
        SearchReq req = new SearchReq(keywords, page);
        mModel.searchBooks(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<SearchBookResult>>(mErrorHandler) {
                    @Override
                    public void onNext(PageResp<SearchBookResult> resp) {
                        if (resp != null && resp.isFlag()) {
                            boolean hasMore = resp.has_more();
                            if (resp.getData() != null) {
                                mRootView.showSearchResult(keywords, resp.getData().getTag(), resp.getData().getNovel_list(), page == 1, hasMore);
                            } else {
                                mRootView.showMessage("没有找到合适的资源，请重新输入");
                            }
                            if (hasMore) {
                                page++;
                            }
                        }
                    }
                });
    }

    public void loadSearchHistory() {
        // Reads the history synchronously on the calling thread and passes it straight to the
        // view.
        List<History> historyList = BookRepository.getInstance().queryHistory();
        mRootView.showSearchHistory(historyList);

    }

    public void clearSearchHistory() {
        // Deletes through the repository, then reloads so the view shows what remains.
        BookRepository.getInstance().deleteHistory();
        loadSearchHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the error handler reference when the presenter is destroyed.
        this.mErrorHandler = null;
    }
}

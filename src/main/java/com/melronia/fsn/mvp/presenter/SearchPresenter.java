/*
 * Drives the search screen. It fetches hot lists, autofill suggestions, paged search results and
 * expanded book details through SearchPageModel, and reads and writes search history through the
 * BookRepository singleton. The query name and author are kept as state: set them with setName and
 * setAuthor before calling loadAutoFill, loadSearchResults or saveHistory2. The page counter and
 * the accumulated books list carry over between loadSearchResults calls until resetSearch clears
 * them. Network results arrive on the main thread, are tied to the view's lifecycle, and send
 * errors to errorHandler.
 */
package com.melronia.fsn.mvp.presenter;

import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.SearchPageModel;
import app.mvp.contract.SearchPageView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.mvp.model.entity.SearchResult;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.SearchReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SearchPresenter extends BasePresenter<SearchPageModel, SearchPageView> {
    /**
     * Handed to each ErrorHandleSubscriber, so it must be set before any load call subscribes.
     * onDestroy clears it.
     */
    RxErrorHandler errorHandler;
    private String name;
    private String author;
    /**
     * Page number sent with the next loadSearchResults request. It starts at 1 and advances only
     * when the server reports more results.
     */
    private int page = 1;
    /**
     * Grows with every successful result page, and the full list is what the view gets each time.
     */
    List<Book> books = new ArrayList<>();

    public void setAuthor(String author) {
        this.author = author;
    }

    public SearchPresenter(SearchPageModel model, SearchPageView rootView) {
        super(model, rootView);

    }

    /**
     * Call this before a new query. Otherwise the next results would be fetched from a later page
     * and appended to the old query's books.
     */
    public void resetSearch() {
        page = 1;
        books.clear();
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the current name and author with the current time as the modify time. It then reloads
     * the history synchronously so the view shows the new entry.
     */
    public void saveHistory2() {
        History history = new History();
        history.setName(name);
        history.setAuthor(author);
        history.setModify_time(new Date());
        BookRepository.getInstance().saveHistory(history);
        loadHistory();
    }

    public void loadHotList() {
        BaseReq req = new BaseReq();
        // The subscribeOn nearest the source sets the thread, so the request starts on the io
        // scheduler. observeOn then moves the onNext calls to the main thread so they can touch
        // the view.
        mModel.getSearchPage(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<SearchPageData>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<SearchPageData> resp) {
                        // A null response or a false flag shows nothing. Only the hot list from
                        // the data is passed on.
                        if (resp != null && resp.isFlag()) {
                            mRootView.showRanks(resp.getData().getHotList());
                        }
                    }
                });
    }

    public void loadAutoFill() {
        // Sends the current name and author without a page. The reply is shown together with the
        // name, so the view can match suggestions to the text they were made for.
        SearchReq req = new SearchReq(name, author);
        mModel.getAutoFill(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<AutoFill>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<AutoFill>> resp) {
                        if (resp != null && resp.isFlag()) {
                            mRootView.showAutoFill(resp.getData(), name);
                        }
                    }
                });
    }

    public void loadSearchResults() {
        // For example, with page at 1, a reply with has_more true moves page to 2 and appends its
        // novels, so the next call fetches page 2.
        SearchReq req = new SearchReq(name, author, page);
        mModel.searchBooks(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResp<SearchResult>>(errorHandler) {
                    @Override
                    public void onNext(PageResp<SearchResult> resp) {
                        if (resp != null && resp.isFlag()) {
                            boolean hasMore = resp.has_more();
                            if (hasMore) {
                                // The page advances before the data is checked, so it moves
                                // forward even when the novel list is missing.
                                page++;
                            }
                            if (resp.getData() != null && resp.getData().getNovelList() != null) {
                                books.addAll(resp.getData().getNovelList());
                                // Passes the whole accumulated list, not just this page, along
                                // with this reply's recommend list and the has-more flag.
                                mRootView.showBooks(books, resp.getData().getRecommendList(), hasMore);
                            } else {
                                // A missing data object or novel list shows a fixed no-results
                                // message instead of updating the list.
                                mRootView.showMessage("没有找到合适的资源，请重新输入");
                            }
                        }
                    }
                });
    }

    public void loadHistory() {
        // Runs on the calling thread with no scheduler, unlike the network loads.
        List<History> histories = BookRepository.getInstance().queryHistory();
        mRootView.showHistory(histories);
    }

    public void loadBook(String novelId) {
        BookReq req = new BookReq(novelId);
        // Fetches one book's expanded details by novel id and shows them only when the reply is
        // non-null and flagged.
        mModel.getBookExpand(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<BookExpandEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<BookExpandEntity> resp) {
                        if (resp != null && resp.isFlag()) {
                            mRootView.showBook(resp.getData());
                        }
                    }
                });
    }

    public void clearHistory() {
        // Deletes the stored history, then reloads it so the view shows the now-empty result.
        BookRepository.getInstance().deleteHistory();
        loadHistory();
    }

    /**
     * Only the name is stored. The boolean argument has no effect on state.
     */
    public void setName(String name, boolean istext) {
        this.name = name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so no later subscriber is given this handler.
        this.errorHandler = null;
    }

}

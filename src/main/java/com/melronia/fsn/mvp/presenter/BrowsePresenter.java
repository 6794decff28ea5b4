/*
 * Shows the browse history from the local repository after asking the app service which of those
 * books are off the shelf. The history is read synchronously first, and its ids are sent as
 * check_novel_ids. The reply marks the matching books before the same list is shown, and a failed
 * request shows the list unmarked. The request is not composed with the view lifecycle here, so
 * each callback checks mRootView for null itself.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.HistoryModel;
import app.mvp.contract.BrowseModule;
import app.privacy.AppServiceProvider;
import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BrowsePresenter extends BasePresenter<HistoryModel, BrowseModule> {
    RxErrorHandler errorHandler;
    AppConfig bookView;
    Application application;
    CacheService bookRepository;

    public BrowsePresenter(HistoryModel model, BrowseModule view) {
        super(model, view);
    }

    public void loadBrowseHistory() {

        // The history is read on the calling thread before the request; it is final so that both
        // callbacks show this same list.
        final List<Book> browseBooks = BookRepository.getInstance().doQueryBrowse();
        List<String> ids = new ArrayList<>();
        for (Book book : browseBooks) {
            ids.add(book.getId());
        }
        AppServiceProvider.getAppService().checkStatus(FromReq.Companion.create().addParam("check_novel_ids", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<String>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<String>> listBaseResp) {
                        if (mRootView == null) {
                            return;
                        }
                        // An empty or failed reply leaves each markOffShelf flag as the repository
                        // set it. Otherwise every book is marked true exactly when its id is in
                        // the reply; for example, a reply [b] over books a and b marks only b.
                        if (listBaseResp != null && listBaseResp.isFlag() && listBaseResp.getData() != null && !listBaseResp.getData().isEmpty()) {
                            List<String> data = listBaseResp.getData();
                            for (Book book : browseBooks) {
                                book.markOffShelf = data.contains(book.getId());
                            }
                        }

                        mRootView.showBrowseHistory(browseBooks);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }
                        // On failure the history is still shown, with no off-shelf marks applied.
                        mRootView.showBrowseHistory(browseBooks);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the held references after the base teardown.
        this.errorHandler = null;
        this.bookRepository = null;
        this.bookView = null;
        this.application = null;
    }


}

/*
 * Fetches the books related to a novel and the novel's detail. Both requests are keyed by the
 * novel id plus the ids of up to ten books from the local bookshelf. Each loader builds a
 * RelatedBookReq from BookRepository's shelf query and runs the model call on the io scheduler. It
 * then delivers on the main thread, bound to the view lifecycle, and either shows the data or
 * shows the reply's message. The two loaders build identical requests and differ only in the model
 * method and the view callback they reach.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookDetailView;
import app.mvp.contract.ChapterApi;
import app.core.base.loader.AppConfig;
import app.rx.lifecycle.RxLifecycleUtils;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BookDetailPresenter extends BasePresenter<ChapterApi, BookDetailView> {
    RxErrorHandler errorHandler;
    AppConfig bookView;
    Application application;
    CacheService bookRepository;

    public BookDetailPresenter(ChapterApi chapterService, BookDetailView view) {
        super(chapterService, view);
    }

    public void loadRelatedBooks(String novelId) {
        RelatedBookReq relatedReq = new RelatedBookReq();
        List<String> bookIds = new ArrayList<>();
        // Asks the repository for the shelf with a limit of 10. The Math.min bound below caps the
        // ids at ten even if more rows come back, and an empty shelf just sends an empty id list.
        List<Book> collBooksBySort = BookRepository.getInstance().doQueryBookshelf(10);
        int size = Math.min(collBooksBySort.size(), 10);
        for (int i = 0; i < size; i++) {
            bookIds.add(collBooksBySort.get(i).getId());
        }
        relatedReq.setBookIds(bookIds);
        relatedReq.setNovel_id(novelId);
        mModel.getRelatedBooks(relatedReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<Book>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<Book>> listBaseResp) {

                        // A false flag or null data shows the server message instead of the list.
                        // Request exceptions go to ErrorHandleSubscriber's own onError, since it
                        // isn't overridden here.
                        if (!listBaseResp.isFlag() || listBaseResp.getData() == null) {
                            mRootView.showMessage(listBaseResp.getMsg());
                            return;
                        }

                        // The list goes to the view unfiltered; an empty but non-null list still
                        // reaches showBookList.
                        mRootView.showBookList(listBaseResp.getData());
                    }
                });
    }

    public void loadBookDetail(String novelId) {
        RelatedBookReq relatedReq = new RelatedBookReq();
        List<String> bookIds = new ArrayList<>();
        // Builds the same shelf-id list as loadRelatedBooks, with the same ten-book cap.
        List<Book> collBooksBySort = BookRepository.getInstance().doQueryBookshelf(10);
        int size = Math.min(collBooksBySort.size(), 10);
        for (int i = 0; i < size; i++) {
            bookIds.add(collBooksBySort.get(i).getId());
        }
        relatedReq.setBookIds(bookIds);
        relatedReq.setNovel_id(novelId);
        // Same request body as loadRelatedBooks, but sent to getRelatedBook, whose reply carries
        // one BookDetailRes rather than a list.
        mModel.getRelatedBook(relatedReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<BookDetailRes>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<BookDetailRes> listBaseResp) {

                        // The detail is shown only when the flag is set and data is present;
                        // otherwise the reply's message is shown.
                        if (!listBaseResp.isFlag() || listBaseResp.getData() == null) {
                            mRootView.showMessage(listBaseResp.getMsg());
                            return;
                        }

                        mRootView.showBookDetail(listBaseResp.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every reference this presenter holds, after the base presenter's own teardown.
        this.errorHandler = null;
        this.bookRepository = null;
        this.bookView = null;
        this.application = null;
    }


}

/*
 * Requests end-of-book recommendations for a novel. It sends the novel id together with up to ten
 * shelf book ids from the local repository. The reply is handled on the main thread under the
 * view's lifecycle and is passed straight to the view when its flag is set.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.RelatedBookModel;
import app.mvp.contract.RelatedBookListView;
import app.core.base.loader.AppConfig;
import app.rx.lifecycle.RxLifecycleUtils;
import app.core.integration.CacheService;

import android.app.Application;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BookFinishRecommendPresenter extends BasePresenter<RelatedBookModel, RelatedBookListView> {
    RxErrorHandler errorHandler;
    AppConfig bookView;
    Application application;
    CacheService bookRepository;

    public BookFinishRecommendPresenter(RelatedBookModel model, RelatedBookListView rootView) {
        super(model, rootView);
    }

    public void loadFinishRecommend(String novelId) {
        RelatedBookReq relatedReq = new RelatedBookReq();
        List<String> bookIds = new ArrayList<>();
        // Ids come from the local shelf query and are capped at ten, both by the query limit and
        // by the Math.min bound; an empty shelf sends no ids.
        List<Book> collBooksBySort = BookRepository.getInstance().doQueryBookshelf(10);
        int size = Math.min(collBooksBySort.size(), 10);
        for (int i = 0; i < size; i++) {
            bookIds.add(collBooksBySort.get(i).getId());
        }
        relatedReq.setBookIds(bookIds);
        relatedReq.setNovel_id(novelId);
        mModel.getFinishRecommend(relatedReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<RelatedBookRes>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<RelatedBookRes> relatedBookResBaseResp) {
                        // Unlike the sibling presenters, a reply with a false flag is dropped with
                        // no message shown. A null view is checked before use, and null data with
                        // a true flag still reaches showRelatedBooks.
                        if (relatedBookResBaseResp == null || !relatedBookResBaseResp.isFlag() || mRootView == null) {
                            return;
                        }
                        mRootView.showRelatedBooks(relatedBookResBaseResp.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the held references once the base presenter has run its teardown.
        this.errorHandler = null;
        this.bookRepository = null;
        this.bookView = null;
        this.application = null;
    }
}

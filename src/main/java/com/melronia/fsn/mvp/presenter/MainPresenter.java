/*
 * Links the reader screen to the app-wide event bus and to two book requests. The constructor
 * subscribes to five event types, each forwarded unchanged to one view method, and keeps each
 * subscription through addDispose. checkOffShelf sends a book's id and sets markOffShelf by
 * whether the returned list contains it, then shows the book. loadBookDetail passes the expanded
 * details, or null, to the view.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookApi;
import app.mvp.contract.ReaderView;

import login.event.EventBus;
import login.event.LoginEvent;
import login.event.PushSettingEvent;
import app.core.common.event.TabBadgeEvent;
import app.core.common.event.RefreshTabsEvent;
import app.core.common.event.TabStateEvent;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<BookApi, ReaderView> {

    RxErrorHandler rxErrorHandler;

    /**
     * Event subscriptions start as soon as the presenter is built.
     */
    public MainPresenter(BookApi model, ReaderView rootView) {
        super(model, rootView);
        // 订阅所有事件
        subscribeEvents();
    }

    /**
     * Each handler forwards its event to a single view method; the throws clause lets the method
     * reference serve as the Consumer the bus subscription takes.
     */
    private void handleFirstEvent(LoginEvent event) throws Exception {
        mRootView.onLoginEvent(event);
    }

    private void handleSecondEvent(PushSettingEvent event) throws Exception {
        mRootView.showFontPanel(event);
    }

    private void handleThirdEvent(TabBadgeEvent event) throws Exception {
        mRootView.showSettings(event);
    }

    private void handleFourthEvent(RefreshTabsEvent event) throws Exception {
        mRootView.showReaderMenu(event);
    }

    private void handleFifthEvent(TabStateEvent event) throws Exception {
        mRootView.showBrightness(event);
    }

    /**
     * Each event type gets its own observable from the bus, and each Disposable is handed to
     * addDispose.
     */
    private void subscribeEvents() {
        addDispose(EventBus.getInstance().toObservable(TabStateEvent.class).subscribe(this::handleFifthEvent));
        addDispose(EventBus.getInstance().toObservable(RefreshTabsEvent.class).subscribe(this::handleFourthEvent));
        addDispose(EventBus.getInstance().toObservable(TabBadgeEvent.class).subscribe(this::handleThirdEvent));
        addDispose(EventBus.getInstance().toObservable(PushSettingEvent.class).subscribe(this::handleSecondEvent));
        addDispose(EventBus.getInstance().toObservable(LoginEvent.class).subscribe(this::handleFirstEvent));

    }

    /**
     * A null book returns with no view callback; otherwise the id is sent as a one-element list
     * under check_novel_ids.
     */
    public void checkOffShelf(Book book) {
        if (book == null) {
            return;
        }
        List<String> bookIds = new ArrayList<>();
        bookIds.add(book.getId());
        mModel.getKeywords(FromReq.Companion.create().addParam("check_novel_ids", bookIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<String>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<String>> listBaseResp) {
                        // The reply can arrive after the view is gone, in which case nothing is
                        // shown.
                        if (mRootView == null) {return;}
                        // markOffShelf changes only for a flagged, non-empty list. A reply of
                        // ["42"] for book id "42" sets it true, ["7"] sets it false, and an empty
                        // list leaves it as it was; the book is shown in every case.
                        if (listBaseResp != null && listBaseResp.isFlag() && listBaseResp.getData() != null &&
                                !listBaseResp.getData().isEmpty()) {
                            book.markOffShelf = listBaseResp.getData().contains(book.getId());
                        }
                        mRootView.showBookInfo(book);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the book is still shown, with markOffShelf unchanged.
                        mRootView.showBookInfo(book);
                    }
                });
    }

    public void loadBookDetail(String bookId) {
        mModel.getBookExpand(new BookReq(bookId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<BookExpandEntity>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResp<BookExpandEntity> resp) {
                        // A failed or empty response calls showExpandedBook(null), so the view has
                        // to handle null.
                        if (resp != null && resp.isFlag() && resp.getData() != null) {
                            mRootView.showExpandedBook(resp.getData());
                        } else {
                            mRootView.showExpandedBook(null);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
    }
}

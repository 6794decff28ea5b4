/*
 * Drives the bookshelf screen. It reads the shelf from the local BookRepository, seeds it once
 * from the server, fetches recommendations and checks shelf books for newer chapters. The
 * constructor subscribes to bus events for login actions, refreshes, recommendation changes and
 * activity data. The login, recommendation and server-seeding paths all end in loadLocalBookshelf,
 * which re-reads the database and pushes the list to the view. loadBookshelf is the entry point,
 * and syncBookUpdates merges server version info into the local books, saves them and re-reads the
 * shelf inside its mapping step.
 */
package com.melronia.fsn.mvp.presenter;

import app.analytics.Analytics;
import app.mvp.contract.BookListModel;
import app.mvp.contract.BookshelfModule;
import app.privacy.PrefsStore;
import login.event.ActionEvent;
import login.event.EventBus;
import app.core.base.event.RecommendEvent;
import app.core.base.event.RefreshEvent;
import app.rx.lifecycle.RxLifecycleUtils;
import app.core.integration.CacheService;
import com.velnodex.base.utils.rx.RxUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.Activities;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BookshelfPresenter extends BasePresenter<BookListModel, BookshelfModule> {
    RxErrorHandler errorHandler;
    app.core.base.loader.AppConfig bookView;
    Application application;
    CacheService bookRepository;

    public BookshelfPresenter(BookListModel bookListModel, BookshelfModule view) {
        super(bookListModel, view);

        subscribeLoginEvents();
        subscribeRecommendEvents();
    }

    /**
     * Any exception while walking the activity data, such as a missing daily-sign section, is
     * printed and swallowed. Because of this, a malformed Activities event never reaches the bus
     * subscriber's error path.
     */
    private void handleDailySign(Activities data) throws Exception {
        try {
            boolean dailySign = data.getDailySignActivity().getDailySignData().unSignToday();
            mRootView.showDailySign(dailySign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A refresh event only tells the view to refresh; no data is loaded here.
     */
    private void onRefreshEvent(RefreshEvent refreshEvent) throws Exception {
        mRootView.refreshBooks();
    }

    private void onLoginEvent(ActionEvent actionEvent) throws Exception {
        // A login action re-reads the local shelf without starting the update check.
        loadLocalBookshelf(false);
    }

    private void fetchBooksFromServer() {
        BaseReq baseReq = new BaseReq();
        mModel.loadBooks(baseReq)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<Book>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<Book>> listBaseResp) {
                        // A reply without books still shows the local shelf.
                        if (listBaseResp == null || !listBaseResp.isFlag() || listBaseResp.getData() == null) {
                            loadLocalBookshelf(false);
                            return;
                        }
                        List<Book> data = listBaseResp.getData();
                        // Each server book is stamped with the shelf type, the app's current mode
                        // and from_position 1 before it is saved.
                        for (Book book : data) {
                            book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
                            book.setMode(AppConfig.getInstance().getMode());
                            book.setFrom_position(1);
                        }
                        BookRepository.getInstance().saveCollBooks(data);
                        // The view is fed from a fresh database read rather than from the reply.
                        // It therefore shows what the repository holds after the save.
                        loadLocalBookshelf(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request still falls back to the local shelf after the shared
                        // error handling runs.
                        super.onError(t);
                        loadLocalBookshelf(false);
                    }
                });
    }

    private void subscribeRecommendEvents() {
        Disposable subscribe = EventBus.getInstance().toObservable(RecommendEvent.class).subscribe(recommendEvent -> {
            onRecommendEvent(recommendEvent);
        });
        addDispose(subscribe);
    }

    private void subscribeLoginEvents() {
        // ActionEvent reloads the shelf, RefreshEvent asks the view to refresh, and Activities
        // updates the daily-sign display; each subscription is handed to addDispose.
        Disposable actionSubscribe = EventBus.getInstance().toObservable(ActionEvent.class).subscribe(actionEvent -> onLoginEvent(actionEvent));
        addDispose(actionSubscribe);
        Disposable refreshSubscribe = EventBus.getInstance().toObservable(RefreshEvent.class).subscribe(refreshEvent -> onRefreshEvent(refreshEvent));
        addDispose(refreshSubscribe);

        Disposable activitiesSubscribe = EventBus.getInstance().toObservable(Activities.class).subscribe(data -> handleDailySign(data));
        addDispose(activitiesSubscribe);

    }

    private void onRecommendEvent(RecommendEvent recommendEvent) throws Exception {
        // Clears recommendations in the view first, then re-reads the shelf from the database.
        mRootView.clearRecommend();
        loadLocalBookshelf(false);
    }

    /**
     * Reads the shelf asynchronously through RxUtils.applySchedulers, reports its ids and
     * substitutes a single ADD placeholder when the shelf is empty, then shows the list. When
     * doCheckBooks is true, it starts syncBookUpdates on that same list.
     */
    public void loadLocalBookshelf(boolean doCheckBooks) {
        RxUtils.applySchedulers(BookRepository.getInstance().doQueryBookshelfAsy())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Book>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<Book> list) {
                        // This loop only detects whether any RECOMMEND-type book is present, and
                        // it stops at the first one.
                        boolean isRecommend = false;
                        for (Book book : list) {
                            if (book.getNovel_type() == BookTypeEnum.RECOMMEND.getValue()) {
                                isRecommend = true;
                                break;
                            }
                        }
                        if (isRecommend) {
                            ((Analytics) null).onEvent("shelf_show_recommend");
                        }

                        //列表书籍为书架中书籍，则上报
                        StringBuilder sb = new StringBuilder();
                        int index = 0;
                        int size = list.size();
                        for (Book book : list) {
                            // Example: books a and b give "a|NameA|2,b|NameB|2". The comma is left
                            // off after the last entry because index is compared with size after
                            // it is incremented.
                            sb.append(book.getId()).append("|").append(book.getName()).append("|").append("2");
                            if ((++index) != size) {
                                sb.append(",");
                            }
                        }

                        String reportParam = sb.toString();
                        // An empty shelf yields an empty string, so nothing is reported.
                        if (reportParam.length() > 0 && mRootView != null) {
                            mRootView.reportBookIds(sb.toString());
                        }

                        // The placeholder is added after the report, so it never appears in the
                        // reported ids. Because it is added to the list the repository returned,
                        // that list has to accept add.
                        if (list.isEmpty()) {
                            Book book = new Book();
                            book.setNovel_type(BookTypeEnum.ADD.getValue());
                            list.add(book);
                        }

                        if (mRootView != null) {
                            mRootView.showBooks(list);
                            // The update check gets the list including any placeholder; its id
                            // filter skips a book whose id is null or empty.
                            if (doCheckBooks) {
                                //获取书籍更新信息
                                syncBookUpdates(list);
                            }
                        }
                    }
                });
    }

    public void loadRecommendBooks() {
        mModel.recommendBooks(new RecommendReq("bookshelf"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<Book>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResp<List<Book>> listBaseResp) {
                        if (listBaseResp == null || !listBaseResp.isFlag() || listBaseResp.getData() == null) {
                            return;
                        }

                        if (mRootView != null) {
                            mRootView.showRecommendBooks(listBaseResp.getData());
                        }
                    }
                });
    }

    public void loadBookshelf() {
        // key_query_recommend is set once the first server fetch has been started. After that, or
        // whenever recommendations are enabled, calls go straight to the local shelf with an
        // update check.
        boolean isQueryRecommend = PrefsStore.getInstance().getBoolean("key_query_recommend", false);
        boolean isRecommendOpen = AppConfig.getInstance().isRecommendEnabled();
        if (isQueryRecommend || isRecommendOpen) {
            loadLocalBookshelf(true);
        } else {
            //首次获取书架数据
            PrefsStore.getInstance().putBoolean("key_query_recommend", true);
            // The flag is written before the request, so a failed first fetch is not repeated on
            // the next call. fetchBooksFromServer still shows the local shelf when it fails.
            fetchBooksFromServer();
        }
    }

    //获取书架中书籍的更新情况
    public void syncBookUpdates(List<Book> books) {
        // Null or empty input returns at once, without even calling showNoUpdates.
        if (books == null || books.isEmpty()) {
            return;
        }

        StringBuilder filteredIds = new StringBuilder();
        for (Book book : books) {
            String id = book.getId();
            //跳过空id和32位id
            if (!TextUtils.isEmpty(id) && id.length() != 32) {
                // Example: ids "12", "" and a 32-character id give "12," here. The trailing comma
                // is then removed, so "12" is sent.
                filteredIds.append(book.getId()).append(",");
            }
        }

        // When no id passes the filter, no request is made and the view is told there are no
        // updates.
        if (filteredIds.length() == 0) {
            mRootView.showNoUpdates();
            return;
        } else if (filteredIds.length() > 0) {
            filteredIds.delete(filteredIds.length() - 1, filteredIds.length());
        }
        String novelIds = filteredIds.toString();
        filteredIds.setLength(0);

        UpdateReq updateReq = new UpdateReq(novelIds);
        mModel.updateBooks(updateReq)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResp<List<Book>>, List<Book>>() {
                    @Override
                    public List<Book> apply(@NonNull BaseResp<List<Book>> listBaseResp) throws Exception {
                        if (listBaseResp != null && listBaseResp.isFlag() && listBaseResp.getData() != null) {
                            List<Book> latestBooks = listBaseResp.getData();

                            //更新本地数据库信息
                            int originalSize = books.size();
                            int dataSize = latestBooks.size();
                            //更新本地数据库
                            for (int i = 0; i < originalSize; i++) {
                                Book localBook = books.get(i);
                                for (int j = 0; j < dataSize; j++) {
                                    Book latestBook = latestBooks.get(j);
                                    if (TextUtils.equals(localBook.getId(), latestBook.getId())) {
                                        // A book is flagged as updated only when both versions are
                                        // non-empty and differ, so a local book with no stored
                                        // version just takes the new value. The version, newest
                                        // chapter name and chapter count are copied whenever the
                                        // ids match.
                                        if (!TextUtils.isEmpty(latestBook.getLast_version_v2()) && !TextUtils.isEmpty(localBook.getLast_version_v2())
                                                && !TextUtils.equals(latestBook.getLast_version_v2(), localBook.getLast_version_v2())) {
                                            localBook.setUpdate(true);
                                        }
                                        localBook.setLast_version_v2(latestBook.getLast_version_v2());
                                        localBook.setNewest_chapter_name(latestBook.getNewest_chapter_name());
                                        localBook.setChapter_count(latestBook.getChapter_count());
                                    }
                                }
                            }

                            // Saves the edited books, then re-reads the shelf in the same map
                            // function on the io thread. The ADD placeholder is added again when
                            // that read comes back empty.
                            BookRepository.getInstance().saveCollBooksWithAsync(books);

                            //解决当书架没有数据的情况，手动添加一个空格
                            List<Book> collBooks = BookRepository.getInstance().doQueryBookshelf();
                            if (collBooks.isEmpty()) {
                                Book book = new Book();
                                book.setNovel_type(BookTypeEnum.ADD.getValue());
                                collBooks.add(book);
                            }
                            return collBooks;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Book>>(errorHandler) {
                    @Override
                    public void onNext(List<Book> books) {
                        if (books != null) {
                            mRootView.showBookUpdates(books);
                        } else {
                            mRootView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Request failures and exceptions thrown in the merge step end in a plain
                        // reload of the local shelf, without another update check.
                        super.onError(t);
                        loadLocalBookshelf(false);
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

/*
 * Drives a recommendation screen: paged recommended books, rank labels with their books, and
 * feedback submission. loadRecommendBooks sends the completion filter, the ids from the last
 * batch, a recommend level and up to ten bookshelf book ids; a successful reply stores the
 * returned level and ids for the next request and advances page. loadRankLabels stores labels in
 * rankHolder and, when any exist, loads books for the first label through loadRankBooks, which
 * fills rankHolder and asks the view to redraw the rank header. A login event, subscribed in the
 * constructor, makes the view scroll to the top and refresh.
 */
package com.melronia.fsn.mvp.presenter;

import login.event.EventBus;
import login.event.LoginEvent;
import app.rx.lifecycle.RxLifecycleUtils;

import app.mvp.contract.RankModel;
import app.mvp.contract.RecommendView;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.CompleteFilterEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.RecommendBook;
import com.melronia.fsn.mvp.model.entity.RecommendBookRes;
import com.melronia.fsn.mvp.model.remote.req.RankReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.ui.fragment.recommend.RankHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RecommendPresenter extends BasePresenter<RankModel, RecommendView> {

    RxErrorHandler mErrorHandler;
    private int page = 1;
    /**
     * Ids of the most recent successful batch, sent with the next request; each success replaces
     * the list rather than appending to it.
     */
    private List<String> viewedBookIds = new ArrayList<>();
    /**
     * Level returned by the last successful response and echoed back on the next request.
     */
    private int recommendLevel = 0;
    /**
     * Completion filter copied into every recommendation request; the view may change it between
     * loads.
     */
    public int completeType = CompleteFilterEnum.不限.getValue();
    /**
     * Holds the rank labels and the books of the selected label, shared between the two rank loads
     * and the view.
     */
    public RankHolder rankHolder = new RankHolder();

    public RecommendPresenter(RankModel model, RecommendView rootView) {
        super(model, rootView);
        // Subscribes once per presenter, so each login event reaches this instance for its whole
        // life.
        registerEvents();
    }

    /**
     * 注册登录事件监听
     */
    private void registerEvents() {
        addDispose(EventBus.getInstance().toObservable(LoginEvent.class).subscribe(this::onEventReceived));

    }

    private void onEventReceived(LoginEvent event) throws Exception {
        // Leaves the reload to the view rather than calling loadRecommendBooks here.
        mRootView.scrollToTopAndRefresh();

    }

    public void submitFeedback(String jsonData) {
        // The response body is ignored; only errors are handled, through mErrorHandler.
        mModel.submitFeedback(jsonData)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResp<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<Object> data) {
                    }
                });

    }

    public void loadRecommendBooks(boolean refresh, int currIndex) {
        // On refresh, VIP users start at page 5 and others at page 1. Otherwise the current page
        // is kept. The view replaces its list when the page is that start page.
        final int startPage = AppConfig.getInstance().isVip() ? 5 : 1;
        // For example, a non-VIP user who refreshes gets page 1; after one success page is 2, so a
        // later non-refresh call reports page == startPage as false.
        page = refresh ? startPage : page;

        RecommendBookReq req = new RecommendBookReq();
        req.setComplete_type(completeType);
        req.setViewedBookIds(viewedBookIds);
        // Any positive index resets the level to 0; index 0 keeps the level from the previous
        // response.
        if (currIndex > 0) {
            recommendLevel = 0;
        }
        req.setRecommend_level(recommendLevel);
        List<String> bookIds = new ArrayList<>();
        List<Book> bookShelf = BookRepository.getInstance().doQueryBookshelf();
        int size = 10;
        // Takes the first ten shelf books, or all of them when there are fewer; an empty shelf
        // sends an empty list.
        for (int i = 0; i < Math.min(bookShelf.size(), size); i++) {
            bookIds.add(bookShelf.get(i).getId());
        }
        req.setBookIds(bookIds);
        mModel.getRecommendBooks(req)
                .subscribeOn(Schedulers.io())
                .map(RecommendPageProcessor.INSTANCE)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<PageResp<RecommendBookRes>>(mErrorHandler) {
                    @Override
                    public void onNext(PageResp<RecommendBookRes> resp) {
                        boolean success = resp.isFlag();
                        if (success && resp.getData() != null) {
                            recommendLevel = resp.getData().getRecommend_level();
                            if (mRootView != null) {
                                // page is compared before the increment below, so the first
                                // successful load after a refresh is the one flagged as the start.
                                mRootView.showRecommendBooks(resp.getData().getRecommends(), page == startPage, true, currIndex);
                            }
                            // A null recommendation list keeps the previous viewedBookIds.
                            if (resp.getData().getRecommends() != null) {
                                viewedBookIds.clear();
                                for (Book recommendBook : resp.getData().getRecommends()) {
                                    viewedBookIds.add(recommendBook.getId());
                                }
                            }
                            // page moves on only after success, so a failed load leaves the same
                            // page for the next call.
                            page++;
                        } else {
                            // On failure the view still gets an empty list with the success flag
                            // false, then the server message.
                            mRootView.showRecommendBooks(new ArrayList<>(), page == startPage, false, currIndex);
                            mRootView.showMessage(resp.getMsg());
                        }
                    }
                });
    }

    // 标记推荐书籍是否已在书架中
    static void processPageResp(PageResp<RecommendBookRes> resp) {
        // Does nothing when data or the recommendation list is null; otherwise each book is
        // checked against the local repository by id.
        if (resp.getData() != null && resp.getData().getRecommends() != null) {
            for (RecommendBook book : resp.getData().getRecommends()) {
                book.setExitBookShell(BookRepository.getInstance().isExist(book.getId()));
            }
        }
    }

    public void loadRankLabels() {
        RankReq req = new RankReq(0);
        mModel.getRankLabels(req)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<RankLabel>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<RankLabel>> resp) {
                        if (resp.isFlag() && resp.getData() != null) {
                            rankHolder.setLabels(resp.getData());
                            if (rankHolder.getLabels() != null && !rankHolder.getLabels().isEmpty()) {
                                // Only the first label's books load automatically; other labels
                                // load when loadRankBooks is called with their index.
                                loadRankBooks(0);
                            }
                        }

                    }
                });
    }

    public void loadRankBooks(int index) {
        // Stops when labels are null or empty or the model is gone; index must still be a valid
        // position, since List.get throws otherwise.
        if (rankHolder.getLabels() == null || rankHolder.getLabels().isEmpty() || mModel == null) {
            return;
        }
        RankReq req = new RankReq(1, rankHolder.getLabels().get(index).getId());
        mModel.getRankBooks(req)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<RankBook>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<RankBook>> resp) {
                        if (resp.isFlag() && resp.getData() != null) {
                            // Replaces the previous label's books, then the view receives the
                            // whole holder.
                            rankHolder.setBooks(resp.getData());
                            mRootView.updateRankHeader(rankHolder);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}

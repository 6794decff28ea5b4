/*
 * Drives a category book screen: it fetches the category names for the current rank filter,
 * caching them per filter, and fetches ranked books page by page. The setters only store the
 * fields that the next loadCategories or loadBooks call reads: category id and name, rank filter,
 * count type and complete type. So they must be called before a load for it to use them. Results
 * reach the view on the main thread, and tab switch events from the bus are forwarded to the view.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CategoryBookModel;
import app.mvp.contract.RankView;
import login.event.EventBus;
import app.core.common.event.TabSwitchEvent;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.enums.RankFilterEnum;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.remote.req.CategoryBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CategoryNovelPresenter extends BasePresenter<CategoryBookModel, RankView> {


    /**
     * The bus subscription is made here, so tab switch events reach the view from construction on;
     * its Disposable goes to addDispose instead of a field.
     */
    public CategoryNovelPresenter(CategoryBookModel model, RankView rootView) {
        super(model, rootView);
        //订阅公共事件 start------------------------------------
        addDispose(EventBus.getDefault()
                .toObservable(TabSwitchEvent.class).
                        subscribe((e) -> {
                            handleEvent(e);
                        })
        );
        //订阅公共事件 end------------------------------------
    }


    /**
     * Tab switch events from the shared bus are passed straight on to the view.
     */
    private void handleEvent(TabSwitchEvent event) throws Exception {
        mRootView.handleEvent(event);
    }
    RxErrorHandler mErrorHandler;
    /**
     * Category lists keyed by RankFilterEnum value; an entry is written only after a response with
     * the flag set, so a failed or still pending fetch leaves the key absent and the next
     * loadCategories call requests it again.
     */
    private Map<Integer, List<CategoryInfo>>    categoryListCache   = new HashMap<>();
    private RankFilterEnum                      rankFilter          = RankFilterEnum.POPULATION;
    /**
     * Next page to request, counted from 1; a pull-to-refresh resets it, and it advances only
     * after a page reports more data.
     */
    private int                                 pageIndex           = 1;
    /**
     * Stays -1 until setCategoryId is called, and is sent as-is in both requests.
     */
    private int                                 categoryId          = -1;
    private String                              categoryName;
    private int                                 countType;
    private int                                 completeType;

    public void setCompleteType(int completeType) {
        this.completeType = completeType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public RankFilterEnum getRankFilter() {
        return rankFilter;
    }

    public int getCompleteType() {
        return completeType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A cache hit shows the stored list at once with no request; a miss fetches the list for
     * categoryId and the current filter.
     */
    public void loadCategories(){
        List<CategoryInfo> categoryInfoList = categoryListCache.get(rankFilter.getValue());
        if(categoryInfoList != null){
            mRootView.showCategories(categoryInfoList);
        }else {
            final int filterKey = rankFilter.getValue();
            mModel.getCategories(new CategoryBookReq(categoryId, filterKey))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResp<List<String>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResp<List<String>> resp) {
                            // When the response is null or its flag is not set, nothing is shown
                            // or cached.
                            if(resp != null && resp.isFlag()){
                                List<CategoryInfo> categoryInfoList = new ArrayList<>();
                                // The "全部" entry is inserted at index 0 of the response list
                                // itself only when absent; if present it keeps its place. Example:
                                // [A, B] becomes ["全部", A, B], while [A, "全部"] stays as it is.
                                if(!resp.getData().contains("全部"))
                                    resp.getData().add(0, "全部");
                                for (String s : resp.getData()) {
                                    CategoryInfo categoryInfo = new CategoryInfo(false, s);
                                    categoryInfoList.add(categoryInfo);
                                }
                                // The key is taken when the request is sent, so the list is stored
                                // under the filter it was fetched for, and shown only if that
                                // filter is still current.
                                categoryListCache.put(filterKey, categoryInfoList);
                                if (filterKey == rankFilter.getValue())
                                    mRootView.showCategories(categoryInfoList);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the request from the stored filter fields and pageIndex. Example: loadBooks(true)
     * sets pageIndex to 1 and the view gets the page with its first-page flag true; if has_more is
     * set pageIndex becomes 2, so a following loadBooks(false) asks for page 2 and the view gets
     * the flag false. If has_more is false pageIndex stays, and another loadBooks(false) requests
     * that same page again.
     */
    public void loadBooks(boolean pullToRefresh) {
        if(pullToRefresh) pageIndex = 1;
        CategoryBookReq param = new CategoryBookReq(categoryId, rankFilter.getValue());
        param.setPage_index(pageIndex);
        param.setCategory_name(categoryName);
        param.setCount_type(countType);
        param.setComplete_type(completeType);
        // Unlike loadCategories, this chain has no lifecycle binding; onNext checks mRootView for
        // null instead.
        mModel.getRankBooks(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔(秒)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<PageResp<List<RankBook>>>(mErrorHandler) {
                    @Override
                    public void onNext(PageResp<List<RankBook>> resp) {
                        if(mRootView!=null){
                            if(resp!= null && resp.isFlag()){
                                boolean hasMore = resp.has_more();
                                // pageIndex == 1 is read before the increment below, so it tells
                                // the view whether this response is the first page.
                                mRootView.showRankBooks(resp.getData(), pageIndex ==1, hasMore);
                                if (hasMore)
                                    pageIndex++;
                            }else {
                                // A null response or an unset flag shows this message; errors from
                                // the request itself, once the retries are used up, go to
                                // mErrorHandler through ErrorHandleSubscriber.
                                mRootView.showMessage("数据加载错误，请重新请求");
                            }
                        }

                    }
                });


    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    /**
     * A new filter takes effect on the next loadCategories or loadBooks; setting it neither
     * reloads anything nor resets pageIndex.
     */
    public void setRankFilter(RankFilterEnum rankFilter) {
        this.rankFilter = rankFilter;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}

/*
 * Shows the recommend channel: a list whose index 0 is a header and whose other rows are
 * recommended books. initData builds the adapter, sets this fragment as the exposure callback,
 * starts a refresh and loads rank labels. The helper's refresh and load-more callbacks ask the
 * presenter for pages, which come back through showRecommendBooks, while labels come back through
 * updateRankHeader. The header is a RankHolder once labels exist, otherwise the first book's id as
 * a string. Filter changes store completeType on the presenter and refresh from the top;
 * invoke(position, book) overwrites rows after a book, and invoke(title) submits feedback.
 */
package com.melronia.fsn.ui.fragment.recommend;

import app.mvp.contract.RecommendView;
import login.event.EventBus;
import app.core.common.event.TabStateEvent;
import app.di.component.DaggerRecommendComponent;
import app.privacy.NetworkAvailability;
import app.privacy.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseFragment;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder;
import com.fenvolor.manyue.reader.R;
import com.fenvolor.mm.reader.databinding.RankFragmentBinding;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.CompleteFilterEnum;
import com.melronia.fsn.enums.RankFilterEnum;
import com.melronia.fsn.enums.TabEnum;
import com.melronia.fsn.mvp.model.entity.RecommendBook;
import com.melronia.fsn.mvp.presenter.RecommendPresenter;
import com.melronia.fsn.ui.activity.rank.RankActivity;
import com.melronia.fsn.ui.fragment.category.binder.RankBookBinder;
import com.melronia.fsn.ui.fragment.recommend.binder.RecommendRankBinder;
import com.melronia.fsn.ui.fragment.recommend.binder.RecommendRankListener;
import com.melronia.fsn.widget.NavigateTabBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.core.di.component.AppComponent;
import app.framework.utils.KeywordStore;

/**
 * 推荐频道
 */
public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendView, NavigateTabBar.Refreshable, Function1<String, Unit>, Function2<Integer, RecommendBook, Unit> {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ptr_novel_list)
    SmartRefreshLayout ptrNovelList;
    MultiAdapterHelper adapterHelper;
    /**
     * Compared against the list height in updateTabBar; each refresh resets it to 0.
     */
    private int scrollOffset = 0;

    public RecommendFragment() {
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as its module and injects into the
        // fragment.
        DaggerRecommendComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmen_recommend, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initAdapter runs first because refreshData and the presenter's callbacks both go through
        // adapterHelper.
        initAdapter();

        RecommendExposure.INSTANCE.setCallback(this);

        ptrNovelList.autoRefresh();
        // Rank labels load alongside the first page; whichever arrives first, updateRankHeader or
        // showRecommendBooks keeps index 0 as the header.
        if (mPresenter != null)
            mPresenter.loadRankLabels();

    }

    @Override
    public void scrollToTopAndRefresh() {
        rv.scrollToPosition(0);
        ptrNovelList.autoRefresh();
    }

    private void initAdapter() {
        // Load more is off in basic mode. Three item types are registered: RankHolder as the rank
        // header, String as the top header before labels arrive, and RecommendBook as a book row.
        adapterHelper = MultiAdapterHelper.create(ptrNovelList, rv)
                .setEnableLoadMore(!AppConfig.getInstance().isBasicMode())
                .setTextLoadNoMore("没有更多了～")
                .setExceptionIconRes(R.mipmap.icon_record_empty)
                .setOnFreshListener(new MultiAdapterHelper.OnFreshListener() {
                    @Override
                    public void onFresh() {
                        refreshData();
                    }

                    @Override
                    public void onFreshPre(boolean isCallbackPage) {
                    }
                })
                .setOnLoadMoreListener(() -> {
                    loadMoreData();
                })
                .setEmptyText("暂无推荐数据")
                .buildAdapter()
                .register(RankHolder.class, new RecommendRankBinder(new RecommendRankListener() {

                    @Override
                    public void onCompleteFilterChanged(@NonNull CompleteFilterEnum cfe) {
                        // Stores the new complete filter, returns to the top and refreshes, so the
                        // first page reloads with it; without a presenter nothing changes.
                        if (null != mPresenter) {
                            mPresenter.completeType = cfe.getValue();
                            rv.scrollToPosition(0);
                            ptrNovelList.autoRefresh();
                        }
                    }

                    @Override
                    public void onTabSelect(int rankType) {
                        if (null != mPresenter) {
                            mPresenter.loadRankBooks(rankType);
                        }
                    }

                }))
                .register(String.class, new BaseBindingItemBinder<String, RankFragmentBinding>() {
                    // Maps the checked radio id to a complete filter value; any other id,
                    // including none checked, falls back to 不限. Like the rank listener, it stores
                    // the value and refreshes from the top.
                    private void onFilterChecked(NestRadioGroup group, int checkedId, boolean checked) {
                        int completeType;
                        switch (checkedId) {
                            case R.id.radio_filter_completed:
                                completeType = CompleteFilterEnum.完结.getValue();
                                break;
                            case R.id.radio_filter_continue:
                                completeType = CompleteFilterEnum.连载.getValue();
                                break;
                            default:
                                completeType = CompleteFilterEnum.不限.getValue();
                                break;
                        }
                        if (null != mPresenter) {
                            mPresenter.completeType = completeType;
                            rv.scrollToPosition(0);
                            ptrNovelList.autoRefresh();
                        }
                    }

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_recommend_rank_top;
                    }

                    @Override
                    protected void coverBinding(RankFragmentBinding binding, String item, int position, List<Object> payloads) {
                        // Tags the header's exposure layout with the item, which is the first
                        // book's id.
                        binding.rootLayout.exposureId = item;
                        // The filter radios are hidden in basic mode, which also skips the rank
                        // header in updateRankHeader.
                        binding.radioFilterGroup.setVisibility(
                                AppConfig.getInstance().isBasicMode() ? View.GONE : View.VISIBLE
                        );
                        binding.radioFilterGroup.setOnCheckedChangeListener((group, i, b) -> onFilterChecked(group, i, b));
                        // The four rank tabs share one listener that opens RankActivity with the
                        // tapped text as its title; an empty text opens nothing.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v instanceof TextView) {
                                    String title = ((TextView) v).getText().toString();
                                    if (!TextUtils.isEmpty(title))
                                        RankActivity.Companion.start(mContextOnItemBinder, 0, AppConfig.getInstance().getGender(), title);
                                }
                            }
                        };
                        binding.tvPopularityRank.setOnClickListener(clickListener);
                        binding.tvRecommendRank.setOnClickListener(clickListener);
                        binding.tvCompleteRank.setOnClickListener(clickListener);
                        binding.tvNewBookRank.setOnClickListener(clickListener);
                        try {
                            // Index 1 is the first book after this header, and the header shows
                            // its title. If the list holds only the header, or index 1 is not a
                            // book, the exception is caught and the title stays as it was.
                            RecommendBook recommendBook = (RecommendBook) getAdapter().getItems().get(1);
                            binding.tvPrivateMadeTitle.setText(recommendBook.getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .register(RecommendBook.class, new RankBookBinder(false, new Function0<Integer>() {
                    @Override
                    public Integer invoke() {
                        return RankFilterEnum.POPULATION.getValue();
                    }
                }));


    }

    private void refreshData() {
        // Offline, the refresh is ended and the empty view shown instead of asking the presenter.
        // Online, the first page is requested with insert position -1, so showRecommendBooks takes
        // its non-insert branch.
        if (!NetworkAvailability.isNetworkAvailable()) {
            showMessage(getString(R.string.net_error));
            showEmptyView();
            ptrNovelList.finishRefresh();
        } else if (mPresenter != null) {
            mPresenter.loadRecommendBooks(true, -1);
        }
    }

    private void loadMoreData() {
        // Offline load-more only shows the message; showMessage also ends the helper's load-more
        // state.
        if (!NetworkAvailability.isNetworkAvailable()) {
            showMessage(getString(R.string.net_error));
            return;
        }
        if (mPresenter != null) {
            mPresenter.loadRecommendBooks(false, -1);
        }
    }

    private void updateTabBar(RecyclerView recyclerView) {
        // The posted flag is true only when the list has a height and scrollOffset exceeds it.
        EventBus.getDefault().post(new TabStateEvent(TabEnum.RECOMMEND, recyclerView.getHeight() != 0 && recyclerView.getHeight() < scrollOffset));
    }

    @Override
    public void showRecommendBooks(List<RecommendBook> data, boolean isRefresh, boolean isLastPage, int insertPos) {
        // Copies data so a header can be inserted without changing the presenter's list.
        List<Object> newItems = new ArrayList<>(data);
        // 刷新时在列表顶部放入排行榜头部
        if (isRefresh && null != mPresenter && !mPresenter.rankHolder.getLabels().isEmpty()) {
            newItems.add(0, mPresenter.rankHolder);
        } else if (isRefresh && !data.isEmpty()) {
            // Until the rank labels come, the top header stands there, carrying the id of the
            // first book, whose title it shows.
            newItems.add(0, data.get(0).getId());
        }

        // A positive insertPos, from invoke(position, book), overwrites rows in place instead of
        // appending. Example: 30 items, insertPos 26 and 10 new items give itemSize min(4, 10) =
        // 4, so rows 26 to 29 are replaced and the other 6 new items are dropped.
        if (insertPos > 0) {
            //替换对应位置的推荐内容
            int itemSize = Math.min(adapterHelper.getItems().size() - insertPos, newItems.size());
            List<Object> currentPageItems = newItems.subList(0, itemSize);
            for (int i = 0; i < currentPageItems.size(); i++) {
                adapterHelper.getItems().set(insertPos + i, currentPageItems.get(i));
            }
            adapterHelper.notifyItemRangeChanged(insertPos, insertPos + itemSize);
        } else {
            adapterHelper.updateItemsWithNotify(newItems, isRefresh, !isLastPage);
            if (isRefresh) {
                // A refresh starts at the top, so the offset resets and the tab bar gets a false
                // flag.
                scrollOffset = 0;
                updateTabBar(rv);
            }
        }
        hideEmptyView();
    }

    @OnClick({R.id.btn_retry})
    public void onClick(View v) {
        int viewId = v.getId();
        // Offline shows a toast and stops; online refreshes the same way a pull does.
        if (viewId == R.id.btn_retry) {
            if (!NetworkAvailability.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            refreshData();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Ends both the refresh and the load-more state before the snackbar, so a failed request
        // also stops them.
        adapterHelper.finishFresh();
        adapterHelper.loadComplete();
        KeywordStore.snackbarText(message);
    }

    public void showEmptyView() {
        // Runs when there is no activity or it is not finishing. After unbind llDefault is null,
        // and the catch takes the resulting exception.
        if (getActivity() == null || !getActivity().isFinishing()) {
            try {
                llDefault.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideEmptyView() {
        if (getActivity() == null || !getActivity().isFinishing()) {
            try {
                if (llDefault.getVisibility() == View.VISIBLE) {
                    llDefault.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateRankHeader(RankHolder rankHolder) {
        // Basic mode shows no rank header.
        if (AppConfig.getInstance().isBasicMode()) {
            return;
        }
        List<Object> items = adapterHelper.getItems();
        if (!items.isEmpty()) {
            // Index 0 holds a header: this one, or the top header put there until it comes.
            items.set(0, rankHolder);
            adapterHelper.notifyItemChanged(0, "notify");
        } else {
            items.add(rankHolder);
            // A copy, as the helper clears its own list before adding; and the first page's
            // refresh, which may still be starting, is left running.
            adapterHelper.putItemsWithNotify(new ArrayList<>(items), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback set in initData so the shared RecommendExposure instance no longer
        // refers to this fragment.
        RecommendExposure.INSTANCE.setCallback(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //列表加载更多回调
    @Override
    public Unit invoke(Integer position, RecommendBook recommendBook) {
        // insertPos is position + 1, so new books overwrite the rows right after the tapped one:
        // position 5 gives insertPos 6.
        mPresenter.loadRecommendBooks(false, position + 1);
        return null;
    }

    @Override
    public Unit invoke(String title) {
        if (mPresenter != null) {
            mPresenter.submitFeedback(title);
        }
        return null;
    }

    @Override
    public void hideLoading() {
    }

}

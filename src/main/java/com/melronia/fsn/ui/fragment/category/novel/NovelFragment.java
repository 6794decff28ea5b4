/*
 * Shows a ranked, filterable book list for one gender. A category flow filter, a horizontal
 * word-count list and two radio groups (sort order and completion state) pass their choices to the
 * presenter, which reloads data and calls back into showCategories and showRankBooks. initData
 * sets the gender and sort on the presenter and requests categories. When the categories arrive,
 * showCategories picks a default category and asks for the first page of books. Changing the sort
 * reloads the categories and keeps the current category name in defaultCategory so it is
 * reselected. A summary of the active filters is rebuilt whenever the filter panel opens or
 * closes, and it is logged when the page becomes visible.
 */
package com.melronia.fsn.ui.fragment.category.novel;

import app.mvp.contract.RankView;
import app.core.common.event.TabSwitchEvent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;
import app.core.di.component.AppComponent;
import app.di.component.CategoryNovelComponent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseFragment;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.CompleteFilterEnum;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.enums.RankFilterEnum;
import com.melronia.fsn.enums.TabEnum;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.presenter.CategoryNovelPresenter;
import com.melronia.fsn.ui.fragment.category.binder.RankBookHolderBinder;
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo;
import com.melronia.fsn.widget.FlowBookTypeFilterLayout;
import com.melronia.fsn.widget.TitleTextView;
import com.velnodex.base.utils.ViewUtils;
import com.velnodex.base.utils.LogUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelFragment extends BaseFragment<CategoryNovelPresenter> implements RankView {
    private static final String TAG = NovelFragment.class.getSimpleName();
    @BindView(R.id.flow_filter)
    FlowBookTypeFilterLayout flowFilter;
    @BindView(R.id.recycler_view_word_count)
    RecyclerView recyclerViewWordCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radio_filter_sort)
    RadioGroup radioFilterSort;
    @BindView(R.id.radio_filter_complete)
    RadioGroup radioFilterComplete;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.ll_header)
    ViewGroup llHeader;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.rl_filter)
    ViewGroup rlFilter;
    MultiAdapterHelper rankAdapter;
    MultiAdapterHelper wordCountAdapter;
    /**
     * Position of the checked word-count item. It is -1 until setupWordCountList sets it to 0, and
     * 0 means no word-count part is added to the summary.
     */
    private int selectedWordCountIndex = -1;
    /**
     * Reused buffer for the active-filter summary shown in tvFilter and logged by
     * setUserVisibleHint; it is cleared at the start of each refresh.
     */
    private StringBuilder filterSummary = new StringBuilder();
    private int gender;
    /**
     * Category name to preselect the next time showCategories runs; it is set from the arguments,
     * from a tab-switch event, or from the current category just before a sort change.
     */
    private String defaultCategory;

    /**
     * The summary is refreshed before the panel is hidden, so the collapsed header shows the
     * filters just chosen.
     */
    private void collapseFilter() {
        refreshFilterLabels();
        ViewUtils.setTextDrawable(tvCategory, R.mipmap.ic_expand_arrow_down, ViewUtils.POSITION.RIGHT);
        ViewUtils.setTextDrawable(tvFilter, R.mipmap.ic_expand_arrow_down, ViewUtils.POSITION.RIGHT);
        rlFilter.setVisibility(View.GONE);
    }

    /**
     * Builds a summary such as "rank label·word-count item·completed text". The rank label always
     * comes first, the word-count item is added only when its index is not 0, and the completion
     * text only when completeType is not 0, with 1 choosing un_complete and any other nonzero
     * value choosing completed.
     */
    private void refreshFilterLabels() {
        filterSummary.setLength(0);
        try {
            tvCategory.setText(mPresenter.getCategoryName());
            filterSummary.append(mPresenter.getRankFilter().getLabel());
            if (selectedWordCountIndex != 0) {
                filterSummary.append("·");
                filterSummary.append(wordCountAdapter.getItems().get(selectedWordCountIndex));
            }
            if (mPresenter.getCompleteType() != 0) {
                filterSummary.append("·");
                filterSummary.append(getString(mPresenter.getCompleteType() == 1 ? R.string.un_complete : R.string.completed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvFilter.setText(filterSummary.toString());
    }

    private void setupFlowFilter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (null != flowFilter) {
            flowFilter.setListener(filterItem -> onFlowFilterSelected(filterItem));
        }
    }

    private void setupRankList() {
        if (recyclerView == null) {
            return;
        }
        // Two-column rank list with load-more, where each further page is requested through
        // onRankLoadMore. The binder reads the rank filter value through a supplier on each call,
        // so it follows the current filter rather than the one at setup.
        rankAdapter = MultiAdapterHelper.create(recyclerView)
                .setEnableLoadMore(true)
                .setTextLoadNoMore("没有更多了～").setLayoutSpan(2)
                .setExceptionIconRes(R.mipmap.icon_record_empty)
                .setOnLoadMoreListener(() -> onRankLoadMore())
                .buildAdapter()
                .register(RankBook.class, new RankBookHolderBinder(() -> getRankPageIndex()));
    }

    private void setupWordCountList() {
        if (recyclerViewWordCount == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wordCountAdapter = MultiAdapterHelper.create(recyclerViewWordCount)
                .setLayoutManager(linearLayoutManager)
                .setEnableLoadMore(false)
                .buildAdapter()
                .register(String.class, new BaseItemBinder<String>() {

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.item_category_label;
                    }

                    @Override
                    protected void convert(BaseViewHolder holder, String item, int position, List<Object> payloads) {
                        TitleTextView v = holder.getView(R.id.tv_label);
                        // The checked state comes from selectedWordCountIndex at bind time, so a
                        // tap only needs to rebind the old and new positions.
                        v.setChecked(selectedWordCountIndex == position);
                        v.setText(item);
                    }

                    @Override
                    protected void onItemClick(View view, int position, String item) {
                        super.onItemClick(view, position, item);
                        int lastSelectedIndex = selectedWordCountIndex;
                        selectedWordCountIndex = position;
                        // Both the new and the previous rows are rebound with a payload so their
                        // checked state updates; tapping the same row again just rebinds it twice.
                        wordCountAdapter.notifyItemChanged(position, 0);
                        wordCountAdapter.notifyItemChanged(lastSelectedIndex, 0);

                        // Positions 0 to 2 are sent unchanged, and later positions skip one value:
                        // position 3 sends 4 and position 4 sends 5.
                        int wordCountType = position < 3 ? position : (position + 1);
                        mPresenter.setCountType(wordCountType);
                        mPresenter.loadBooks(true);

                        // Scroll one item further towards the side of the list that was tapped
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        // The direction compares the tapped item's left edge, in window
                        // coordinates, with half the list's width.
                        int scrollDirection = location[0] > recyclerViewWordCount.getWidth() / 2 ? 1 : -1;
                        // Clamped to the list bounds. With 6 items, tapping position 5 on the
                        // right gives min(6, 5) = 5, and tapping position 0 on the left gives
                        // max(-1, 0) = 0.
                        int scrollPosition = Math.max(Math.min(position + scrollDirection, wordCountAdapter.getItemsLength() - 1), 0);
                        recyclerViewWordCount.scrollToPosition(scrollPosition);
                    }
                });

        // The first item is marked checked before the items are loaded, so the first bind already
        // shows it selected.
        selectedWordCountIndex = 0;
        String[] wordCountArray = getResources().getStringArray(R.array.word_count_array);
        wordCountAdapter.updateItemsWithNotify(Arrays.asList(wordCountArray), true, true);
    }

    /**
     * Maps the checked radio id to a CompleteFilterEnum value. An unknown id leaves the completion
     * type unchanged but still reloads from the first page.
     */
    private void onCompleteFilterChanged(RadioGroup radioGroup, int description) {
        if (mPresenter != null) {
            int descriptionId = description;
            if (descriptionId == R.id.radio_filter_complete_all) {
                mPresenter.setCompleteType(CompleteFilterEnum.不限.getValue());
            } else if (descriptionId == R.id.radio_filter_un_complete) {
                mPresenter.setCompleteType(CompleteFilterEnum.连载.getValue());
            } else if (descriptionId == R.id.radio_filter_completed) {
                mPresenter.setCompleteType(CompleteFilterEnum.完结.getValue());
            }
            mPresenter.loadBooks(true);
        }
    }

    private void onSortFilterChanged(RadioGroup radioGroup, int description) {
        if (mPresenter != null) {
            int descriptionId = description;
            if (descriptionId == R.id.radio_filter_popularity) {
                mPresenter.setRankFilter(RankFilterEnum.POPULATION);
            } else if (descriptionId == R.id.radio_filter_score) {
                mPresenter.setRankFilter(RankFilterEnum.GOOD_COMMENT);
            } else if (descriptionId == R.id.radio_filter_seal) {
                mPresenter.setRankFilter(RankFilterEnum.HOT_SEAL);
            } else if (descriptionId == R.id.radio_filter_newest) {
                mPresenter.setRankFilter(RankFilterEnum.NEWEST);
            }
            // The current category is saved so that showCategories, which runs after
            // loadCategories, reselects it instead of falling back to the first one. Books are
            // reloaded there, not here.
            defaultCategory = mPresenter.getCategoryName();
            mPresenter.loadCategories();
        }
    }

    /**
     * Sets the tapped category on the presenter and reloads the list from the first page.
     */
    private void onFlowFilterSelected(FlowBookTypeFilterLayout.FilterItem data) {
        if (mPresenter != null) {
            mPresenter.setCategoryName(data.getText());
            mPresenter.loadBooks(true);
        }
    }

    private void onRankLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadBooks(false);
        }
    }

    /**
     * Gives the binder the current rank filter value, or 0 when no presenter is injected.
     */
    private Integer getRankPageIndex() {
        return mPresenter != null ? mPresenter.getRankFilter().getValue() : 0;
    }

    private void expandFilter() {
        refreshFilterLabels();
        ViewUtils.setTextDrawable(tvCategory, R.mipmap.ic_expand_arrow_up, ViewUtils.POSITION.RIGHT);
        ViewUtils.setTextDrawable(tvFilter, R.mipmap.ic_expand_arrow_up, ViewUtils.POSITION.RIGHT);
        rlFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Gender defaults to GenderEnum.BOY when absent and is passed to the presenter as the
        // category id. A missing defaultCategory makes showCategories choose the first category.
        Bundle bundle = getArguments();
        gender = bundle.getInt("gender", GenderEnum.BOY.getValue());
        defaultCategory = bundle.getString("defaultCategory");
        // A null flowFilter means the views are not bound, so no list or listener is set up.
        if (null == flowFilter) {
            return;
        }
        setupFlowFilter();
        setupWordCountList();
        setupRankList();
        radioFilterComplete.setOnCheckedChangeListener((radioGroup, description) -> {
            onCompleteFilterChanged(radioGroup, description);
        });
        radioFilterSort.setOnCheckedChangeListener((radioGroup, description) -> {
            onSortFilterChanged(radioGroup, description);
        });
        // Starts the load chain: loadCategories leads to showCategories, which selects a category
        // and requests the first page of books.
        if (mPresenter != null) {
            mPresenter.setCategoryId(gender);
            mPresenter.setRankFilter(RankFilterEnum.POPULATION);
            mPresenter.loadCategories();
        }
    }

    @Override
    public void showCategories(List<CategoryInfo> data) {
        // Null or empty data leaves the current filters and list untouched.
        if (data != null && !data.isEmpty()) {
            List<FlowBookTypeFilterLayout.FilterItem> filters = new ArrayList<>();
            FlowBookTypeFilterLayout.FilterItem filterDefault = null;
            for (int i = 0; i < data.size(); i++) {
                CategoryInfo it = data.get(i);
                FlowBookTypeFilterLayout.FilterItem dataItem = new FlowBookTypeFilterLayout.FilterItem().setText(it.getCategoryName());
                // The first category is the fallback, and any later category whose name equals
                // defaultCategory replaces it. If several names match, the last one wins.
                if (i == 0 || TextUtils.equals(it.getCategoryName(), defaultCategory)) {
                    filterDefault = dataItem;
                }
                filters.add(dataItem);
            }
            if (filterDefault != null) {
                filterDefault.selected = true;
                if (mPresenter != null) {
                    mPresenter.setCategoryName(filterDefault.getText());
                }
            }
            // An extra FilterItem with no text is appended after all the categories.
            filters.add(new FlowBookTypeFilterLayout.FilterItem());
            flowFilter.setData(filters);
            if (mPresenter != null) {
                mPresenter.loadBooks(true);
            }
        }
    }

    public void recordPageView(String summary) {
        LogUtils2.info(TAG, summary);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novels, container, false);
    }

    @Override
    public void showMessage(@NonNull String value) {
        HistoryStore.checkNotNull(value);
        KeywordStore.snackbarText(value);
    }

    @Override
    public void handleEvent(TabSwitchEvent event) {
        if (event.getTab() == TabEnum.CATEGORY && !TextUtils.isEmpty(event.getCategory())) {
            defaultCategory = event.getCategory();
            if (mPresenter != null) {
                mPresenter.loadCategories();
            }
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        CategoryNovelComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build().injectNovelFragment(this);
    }


    /**
     * The two header labels toggle the filter panel, tapping the panel itself closes it, and the
     * header row scrolls the rank list back to the top.
     */
    @OnClick({R.id.tv_category, R.id.tv_filter, R.id.rl_filter, R.id.ll_header})
    public void onClick(View o) {
        switch (o.getId()) {
            case R.id.tv_category: //展开或收起过滤条件
            case R.id.tv_filter:
                if (rlFilter.getVisibility() == View.VISIBLE) {
                    collapseFilter();
                } else {
                    expandFilter();
                }
                break;
            case R.id.rl_filter:
                collapseFilter();
                break;
            case R.id.ll_header:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs the filter summary each time the page becomes visible, and skips this while
            // nothing has been built yet.
            if (filterSummary.length() > 0) {
                recordPageView(filterSummary.toString());
            }
        }
    }

    @Override
    public void showRankBooks(List<RankBook> books, boolean is1stPage, boolean isLoadMore) {
        // Every delivery of books closes the filter panel, which also refreshes the summary label.
        collapseFilter();
        if (rankAdapter != null) {
            rankAdapter.updateItemsWithNotify(books, is1stPage, !isLoadMore);
        }
    }

    @Override
    public void showLoading() {
        ViewDefaults.showLoading(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }
}

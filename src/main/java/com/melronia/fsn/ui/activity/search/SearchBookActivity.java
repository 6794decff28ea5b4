/*
 * Search screen: a RecyclerView lists search history and hot words, and a SearchResultDelegate
 * laid over fl_container shows autocomplete suggestions and paged results. Typing asks the
 * presenter for suggestions. The IME search key, the search button, a history entry, a hot word or
 * a suggestion each start a first-page search, and the presenter answers through the SearchView
 * callbacks. The history and hot-word clicks set the ignoreTextChange flag before writing into the
 * box, so the text watcher skips that change and requests no suggestions for it. initData must
 * build the adapter before asking the presenter for history and hot words, because those callbacks
 * write into adapterHelper.
 */
package com.melronia.fsn.ui.activity.search;

import app.core.di.component.AppComponent;
import app.di.component.DaggerSearchBookComponent;
import app.mvp.contract.SearchView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.dalreto.base.ui.delegate.ViewDelegateHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.presenter.SearchBookPresenter;
import com.melronia.fsn.ui.activity.search.binder.HistoryItem;
import com.melronia.fsn.ui.activity.search.binder.HotLabelBinder;
import com.melronia.fsn.ui.activity.search.binder.HotLabelItem;
import com.melronia.fsn.ui.activity.search.binder.HotRankBinder;
import com.melronia.fsn.ui.activity.search.binder.HotWordsBinder;
import com.melronia.fsn.ui.activity.search.binder.SearchHistoryBinder;
import com.melronia.fsn.ui.activity.search.result.SearchResultDelegate;
import com.velnodex.base.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends BaseActivity<SearchBookPresenter> implements SearchView {

    @BindView(R.id.rv_search)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_container)
    ViewGroup flContainer;
    @BindView(R.id.im_delete)
    View imDelete;

    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;

    /**
     * Owns the list adapter. It is null until setupRecyclerView runs from initData, so the
     * presenter callbacks that use it must not arrive before then.
     */
    MultiAdapterHelper adapterHelper;
    /**
     * Created lazily by getSearchDelegate. It is read directly only where creating it is unwanted,
     * such as the back-button check.
     */
    SearchResultDelegate searchDelegate;
    /**
     * Last non-empty history row, null when history is empty. It is kept so showRankResult can put
     * it back at the top when it rebuilds the whole list.
     */
    private HistoryItem historyItem;
    // Set before filling the search box from code so the next text change is not treated as typing
    private boolean ignoreTextChange;

    /**
     * Builds the result delegate inside flContainer on first use and attaches its listener once;
     * later calls return the same instance.
     */
    private SearchResultDelegate getSearchDelegate() {
        if (searchDelegate == null) {
            searchDelegate = ViewDelegateHelper.build(this, SearchResultDelegate.class, flContainer);
            searchDelegate.setListener(new SearchResultDelegate.Listener() {
                @Override
                public void onLoadMore(String keyword) {
                    // Load more asks for the next page of the keyword the delegate reports, and
                    // false marks it as a continuation rather than a new search.
                    if (presenter != null) {
                        presenter.searchBooksPage(keyword, false);
                    } else if (searchDelegate != null) {
                        searchDelegate.finishLoadMore();
                    }
                }

                @Override
                public void onAutoFillSelected(AutoFill autoFill) {
                    if (presenter != null) {
                        // Choosing a suggestion runs a fresh first-page search on the suggestion's
                        // name.
                        presenter.searchBooksPage(autoFill.getName(), true);
                    }
                }
            });
        }
        return searchDelegate;
    }

    private SearchHistoryBinder.OnHistoryClickListener createHistoryListener() {
        return new SearchHistoryBinder.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(History history) {
                hideInputMethod(etSearch);
                String keyword = history.getName();
                // Raised before setText so the watcher skips exactly this change and does not
                // request suggestions for the history keyword; the watcher clears the flag again.
                ignoreTextChange = true;
                etSearch.setText(keyword);
                // Puts the cursor after the filled-in keyword.
                etSearch.setSelection(keyword.length());
                if (presenter != null) {
                    presenter.searchBooksPage(keyword, true);
                }
            }

            @Override
            public void onClearHistory() {
                if (presenter != null) {
                    presenter.clearSearchHistory();
                }
            }
        };
    }

    private void bindListeners() {
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Consumes the one-shot flag, so only the programmatic write is skipped and the
                // next keystroke is handled normally.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                String content = etSearch.getText().toString();
                // Empty text, for example after the delete icon sets "", closes the result panel
                // and hides the delete icon. Any other text requests suggestions for the full
                // current content and shows the icon.
                if (TextUtils.isEmpty(content)) {
                    getSearchDelegate().hide();
                    imDelete.setVisibility(View.GONE);
                } else {
                    if (presenter != null) {
                        presenter.loadAutoFill(content);
                    }
                    imDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void setupRecyclerView() {
        // Load more is off for this list; paging of search results happens in the result delegate.
        adapterHelper = MultiAdapterHelper.create(rv)
                .setEnableLoadMore(false)
                .setExceptionIconRes(R.mipmap.icon_record_empty)
                .setEmptyText("暂无数据")
                .buildAdapter()
                .register(HistoryItem.class, new SearchHistoryBinder(createHistoryListener()))
                .register(HotLabelItem.class, new HotWordsBinder(keyword -> {
                    // Same one-shot flag as a history click, so filling the box with the tapped
                    // hot word does not request suggestions.
                    ignoreTextChange = true;
                    etSearch.setText(keyword);
                    etSearch.setSelection(keyword.length());
                    if (presenter != null) {
                        presenter.searchBooksPage(keyword, true);
                    }
                    return null;
                }))
                .register(String.class, new HotLabelBinder())
                .register(RankBook.class, new HotRankBinder());

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical scroll, in either direction, closes the soft keyboard; a purely
                // horizontal scroll (dy 0) does not.
                if (dy != 0) {
                    hideInputMethod(etSearch);
                }
            }
        });
    }

    /**
     * Returns true only for the IME search action so that action is consumed; other actions fall
     * through to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    private void search() {
        String keyword = etSearch.getText().toString();
        // Blank input is ignored, so pressing search on an empty box sends nothing; each non-empty
        // keyword starts at the first page.
        if (!TextUtils.isEmpty(keyword) && presenter != null) {
            presenter.searchBooksPage(keyword, true);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies the presenter, yet the rest of the class still checks
        // presenter for null before each call.
        DaggerSearchBookComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectSearchBook(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_book;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("搜索");
        // The adapter must exist before the presenter loads, because showSearchHistory and
        // showRankResult write into adapterHelper.
        setupRecyclerView();
        bindListeners();
        if (presenter != null) {
            presenter.loadSearchHistory();
            presenter.loadHotSearch();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void killMyself() {
        com.arms.mvp.ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        com.arms.mvp.ViewDefaults.launchActivity(this, intent);
    }

    @Override
    public void showSearchHistory(List<History> historyList) {
        // With no history, the cached row is dropped and a present history row is removed from
        // index 0, the position this class gives it in every path. Whether a blank HistoryItem
        // matches depends on HistoryItem.equals.
        if (historyList == null || historyList.isEmpty()) {
            historyItem = null;
            if (adapterHelper.getItems().contains(new HistoryItem())) {
                adapterHelper.getItems().remove(0);
                adapterHelper.notifyItemRemoved(0);
            }
            return;
        }

        historyItem = new HistoryItem(historyList);
        // An existing history row is replaced in place at index 0. Otherwise the row is inserted
        // at the top and the list scrolls there so it is visible.
        if (adapterHelper.getItems().contains(historyItem)) {
            adapterHelper.getItems().set(0, historyItem);
            adapterHelper.notifyItemChanged(0);
        } else {
            adapterHelper.getItems().add(0, historyItem);
            adapterHelper.notifyItemInserted(0);
            rv.scrollToPosition(0);
        }
    }

    @Override
    public void showSearchResult(String keyword, SearchBookResult.TagBean topTag, List<SearchBookResult.SearchResultBook> books, boolean firstPage, boolean hasMore) {
        // Hides the keyboard before results appear, then hands the keyword and paging flags to the
        // delegate, creating it on first use.
        hideInputMethod(etSearch);
        getSearchDelegate().showSearchResults(keyword, topTag, books, firstPage, hasMore);
    }

    @Override
    public void showRankResult(List<RankBook> rankBooks, List<String> hotWords) {
        // Rebuilds the whole list: the history row first if cached, then the hot-word header
        // string (drawn by HotLabelBinder, which is registered for String) and the hot-word chips.
        // With neither, an empty list is set.
        List<Object> items = new ArrayList<>();
        if (historyItem != null) {
            items.add(historyItem);
        }
        if (hotWords != null && !hotWords.isEmpty()) {
            items.add("label_hot_word");
            items.add(new HotLabelItem(hotWords));
        }
        adapterHelper.updateItemsWithNotify(items, true, true);
    }

    @Override
    public void showAutoFill(List<AutoFill> autoFillList, String keyword) {
        // Suggestions go to the delegate, creating it on first use.
        getSearchDelegate().showAutoFill(autoFillList, keyword);
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from the shared delegate helper before the base teardown runs.
        ViewDelegateHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_search, R.id.iv_back, R.id.im_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_search) {
            search();
        } else if (id == R.id.im_delete) {
            // Clearing the text goes through the watcher, which hides the result panel and the
            // delete icon.
            etSearch.setText("");
        } else if (id == R.id.iv_back) {
            // Back first closes the result panel, then leaves the screen
            if (searchDelegate != null && searchDelegate.isShown()) {
                getSearchDelegate().hide();
            } else {
                finish();
            }
        }
    }
}

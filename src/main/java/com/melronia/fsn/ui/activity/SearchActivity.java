/*
 * Drives the search screen: a search box, a suggestion list, a row of past searches, a two-column
 * rank grid and a paged result list inside a pull-to-refresh layout. Four inputs start a search:
 * the search button, the Enter key, a suggestion tap and a history tap. Each one sets the name on
 * the presenter (and, for suggestion and history taps, the author), resets the search and calls
 * loadSearchResults. The presenter answers through the SearchPageView callbacks such as showBooks,
 * showAutoFill, showHistory, showRanks and showBook. Typing goes through SearchTextWatcher, which
 * hides the results and asks for suggestions. The historyClicked flag is shared by the history
 * click handler and that watcher.
 */
package com.melronia.fsn.ui.activity;

import app.analytics.Analytics;
import app.di.component.DaggerSearchComponent;
import app.mvp.contract.SearchPageView;
import app.privacy.DateUtils;
import app.privacy.ReaderLauncher;
import app.privacy.ToastUtils;
import app.reader.callback.BookProgressListener;
import login.event.ActionEvent;
import login.event.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.base.BaseRecyclerAdapter;
import com.arms.mvp.ViewDefaults;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.SearchPageData;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.SearchPresenter;
import com.melronia.fsn.ui.adapter.AutoFillAdapter;
import com.melronia.fsn.ui.adapter.HistoryAdapter;
import com.melronia.fsn.ui.adapter.NovelAdapter;
import com.melronia.fsn.ui.adapter.SearchRankAdapter;
import com.velnodex.base.utils.LogUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.List;

import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchPageView, OnRefreshLoadMoreListener,
        BookProgressListener,BaseRecyclerAdapter.OnItemClickListener {

    /**
     * The view fields below are filled by SearchActivity_ViewBinding when the layout is bound and
     * set back to null on unbind, so they are only usable in between.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycler_view_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.tv_search_rank_update_time)
    TextView tvSearchRankUpdateTime;
    @BindView(R.id.recycler_view_rank)
    RecyclerView recyclerViewRank;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.recycler_auto)
    RecyclerView recyclerAuto;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_novel_list)
    SmartRefreshLayout ptrNovelList;

    /**
     * The adapters are created in initData, and the show callbacks use them without a null check,
     * so those callbacks rely on initData having run.
     */
    private NovelAdapter bookAdapter;
    private HistoryAdapter historyAdapter;
    private SearchRankAdapter rankAdapter;
    private AutoFillAdapter autoFillAdapter;

    // set when a history item fills the search box, so the next text change skips the auto-fill lookup
    private boolean historyClicked;

    /**
     * Builds the search component from the app component with this activity as its module, then
     * injects into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }


    /**
     * One click handler for the four views wired in SearchActivity_ViewBinding, dispatched on the
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_search, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_clear:
                // Emptying the box fires SearchTextWatcher, which hides the suggestions, the clear
                // icon and the results and sets an empty name on the presenter; the keyboard is
                // then reopened for a new query.
                etSearch.setText("");
                showInputMethod(etSearch);
                break;
            case R.id.tv_search:
                String keyword = etSearch.getText().toString();
                // Logged before the empty check, so empty submissions are counted too.
                Analytics.onEvent("search_do_search",keyword);
                hideInputMethod(etSearch);
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast(R.string.keyword_empty);
                    return;
                }
                // Same sequence as the Enter key: set the name, reset, save to history, then load;
                // the suggestion list is hidden so it does not cover the results.
                if (presenter != null) {
                    recyclerAuto.setVisibility(View.GONE);
                    presenter.setName(keyword,false);
                    presenter.resetSearch();
                    presenter.saveHistory2();
                    presenter.loadSearchResults();
                }
                break;
            case R.id.iv_clear_history:
                if (presenter != null) {
                    recyclerAuto.setVisibility(View.GONE);
                    presenter.clearHistory();
                }
                break;
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Analytics.onEvent("search_enter","进入搜索页面");

        // Past searches scroll horizontally in one row, and ranks use a two-column grid.
        LinearLayoutManager h = new LinearLayoutManager(this);
        h.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHistory.setLayoutManager(h);

        GridLayoutManager g = new GridLayoutManager(this, 2);
        recyclerViewRank.setLayoutManager(g);

        //自动刷新和加载更多
        ptrNovelList.setOnRefreshLoadMoreListener(this);

        // A suggestion tap also passes the suggestion's author to the presenter, and the text in
        // the box is not changed to the suggestion's name.
        autoFillAdapter = new AutoFillAdapter();
        autoFillAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AutoFill>() {
            @Override
            public void onItemClick(@NonNull View view, int position, @NonNull AutoFill data, int viewType) {
                hideInputMethod(etSearch);
                presenter.resetSearch();
                presenter.setName(data.getName(),false);
                presenter.setAuthor(data.getAuthor());
                recyclerAuto.setVisibility(View.GONE);
                presenter.saveHistory2();
                presenter.loadSearchResults();
            }
        });
        recyclerAuto.setAdapter(autoFillAdapter);

        bookAdapter = new NovelAdapter(this);
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(this);

        historyAdapter = new HistoryAdapter();
        recyclerViewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<History>() {
            @Override
            public void onItemClick(@NonNull View view, int position, @NonNull History data, int viewType) {
                // Set before setText below, because setText runs afterTextChanged at once; the
                // flag makes that run keep the results, skip the suggestion lookup and clear the
                // flag.
                historyClicked=true;

                hideInputMethod(etSearch);
                String name = data.getName();
                etSearch.setText(name);
                // Moves the caret to the end of the filled-in text.
                etSearch.setSelection(name.length());

                presenter.setName(name,false);
                presenter.setAuthor(data.getAuthor());
                presenter.resetSearch();
                recyclerAuto.setVisibility(View.GONE);

                // Unlike the other search paths, there is no saveHistory2 call here.
                presenter.loadSearchResults();
            }
        });

        etSearch.addTextChangedListener(new SearchTextWatcher());
        etSearch.setOnKeyListener(new SearchKeyListener());
        // History and the hot list are requested only after the text listeners are attached, and
        // the answers come back through the view callbacks.
        if (presenter != null) {
            presenter.loadHistory();
            presenter.loadHotList();
        }
        rankAdapter = new SearchRankAdapter();
        rankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchPageData.Rank>() {
            @Override
            public void onItemClick(@NonNull View view, int position, @NonNull SearchPageData.Rank data, int viewType) {
                // Asks the presenter to load the book by its related id rather than opening the
                // rank entry directly.
                Analytics.onEvent("search_rank_click",data.getRelatedId(),data.getName());
                if (presenter != null) {
                    presenter.loadBook(data.getRelatedId());
                }
            }
        });
        recyclerViewRank.setAdapter(rankAdapter);

        recyclerViewRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Null or empty history hides both the row and its clear icon, and the adapter keeps its
     * previous data in that case.
     */
    @Override
    public void showHistory(List<History> history) {
        if (history == null || history.isEmpty()) {
            recyclerViewHistory.setVisibility(View.GONE);
            ivClearHistory.setVisibility(View.GONE);
        } else {
            recyclerViewHistory.setVisibility(View.VISIBLE);
            ivClearHistory.setVisibility(View.VISIBLE);
            historyAdapter.setData(history);
        }
    }

    /**
     * Turns the book into a bookshelf entry: BOOKSHELF type, create and modify times both set to
     * now, the current app mode and from_position 3. It then saves the book and posts an ADD
     * action event on the event bus.
     */
    @Override
    public void onProgress(Book book, int from) {
        book.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
        book.setCreate_time(new Date());
        book.setModify_time(new Date());
        book.setMode(AppConfig.getInstance().getMode());
        book.setFrom_position(3);
        BookRepository.getInstance().saveCollBook(book);
        EventBus.getInstance().post(new ActionEvent(ActionEnum.ADD));
    }

    /**
     * The label shows the time the ranks arrived on this device, not a time taken from the data.
     */
    @Override
    public void showRanks(List<SearchPageData.Rank> ranks) {
        tvSearchRankUpdateTime.setText(DateUtils.formatUpdateDate(new Date()));
        rankAdapter.setData(ranks);
    }

    /**
     * Pull-to-refresh clears the shown results and then reloads from a reset search.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.resetSearch();
            bookAdapter.setData(null);
            presenter.loadSearchResults();
        }
    }


    /**
     * Unlike onRefresh, this neither calls resetSearch nor clears the adapter, so it continues the
     * current search.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadSearchResults();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showMessage(@NonNull String keyword) {
        HistoryStore.checkNotNull(keyword);
        KeywordStore.snackbarText(keyword);
    }

    /**
     * The adapter gets the keyword along with the data, and the list is shown only when there is
     * at least one suggestion.
     */
    @Override
    public void showAutoFill(List<AutoFill> data, String keyword) {
        autoFillAdapter.setDataWithKeyword(data, keyword);
        if (data==null||data.isEmpty()){
            recyclerAuto.setVisibility(View.GONE);
        }else{
            recyclerAuto.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The trailing 3 is the same value used by every openBook call here and by from_position in
     * onProgress.
     */
    @Override
    public void showBook(Book book) {
        ReaderLauncher.openBook(mContext, book, 3);
    }

    /**
     * The cast holds because bookAdapter is the only adapter that uses this activity as its click
     * listener. The book opens even when presenter is null; only the analytics event is skipped.
     */
    @Override
    public void onItemClick(@NonNull View view, int position, @NonNull Object o, int viewType) {
        Book book = (Book) o;
        if (presenter!=null)
            Analytics.onEvent("search_result_click",presenter.getName(),book.getId(),book.getName());
        ReaderLauncher.openBook(mContext, book, 3);
    }

    @Override
    public void onChapterChanged(Book book, int position) {
        ReaderLauncher.openBook(mContext, book, 3);
    }

    /**
     * Reacts only to Enter on key-down, so a single press, which sends both down and up, searches
     * once.
     */
    public class SearchKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                String keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    // An empty Enter is consumed silently, whereas the search button shows a
                    // toast.
                    return true;
                }
                Analytics.onEvent("search_do_search",keyword);
                hideInputMethod(etSearch);
                recyclerAuto.setVisibility(View.GONE);

                if (presenter != null) {
                    presenter.setName(keyword,false);
                    presenter.resetSearch();
                    presenter.saveHistory2();
                    presenter.loadSearchResults();
                }
            }
            // Returns false even after a search, so the key event still reaches the EditText's own
            // handling.
            return false;
        }

    }

    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Empty text hides the suggestions, the clear icon and the results, scrolls the results to
         * the top and sets an empty name. Non-empty text shows the clear icon and then, unless the
         * change came from a history tap, hides the results and requests suggestions. A suggestion
         * request is made on every non-empty change.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils2.info("afterTextChanged",editable.toString());

            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                if (recyclerAuto.getVisibility()==View.VISIBLE) {
                    recyclerAuto.setVisibility(View.GONE);
                }
                ivClear.setVisibility(View.GONE);
                ptrNovelList.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                presenter.setName("",true);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                // One-shot flag: it is used up by the first non-empty change after a history tap.
                if(historyClicked){
                    historyClicked = false;
                    return;
                }
                ptrNovelList.setVisibility(View.GONE);
                presenter.setName(text,true);
                presenter.loadAutoFill();
            }
        }
    }

    /**
     * An empty list hides the result layout but leaves the adapter's old data. A non-empty list
     * replaces the adapter's data with the whole list given.
     */
    @Override
    public void showBooks(List<Book> list,List<Book> bestLikes, boolean hasMore) {


        if (list==null||list.isEmpty()){
            ptrNovelList.setVisibility(View.GONE);
        }else{
            bookAdapter.setData(list);
            ptrNovelList.setVisibility(View.VISIBLE);
        }
        // Both refresh and load-more are ended, whichever one started the load. When hasMore is
        // false, setNoMoreData(true) stops further load-more.
        ptrNovelList.finishRefresh();
        ptrNovelList.finishLoadMore();
        ptrNovelList.setNoMoreData(!hasMore);

        if (presenter!=null) Analytics.onEvent("search_result_show",presenter.getName());
    }

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }
}

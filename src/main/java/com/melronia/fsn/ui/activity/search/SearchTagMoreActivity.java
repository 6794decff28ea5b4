/*
 * Lists books for one tag word with infinite scrolling, reusing the search presenter and the
 * SearchView contract. start stores the tag under the "tag_word" extra, and initData reads it back
 * into tagWord, titles the screen and requests the first batch. Each load-more request repeats the
 * same searchBooks call. Results come back through showSearchResult; the history, rank and
 * suggestion callbacks are empty because this screen shows none of them.
 */
package com.melronia.fsn.ui.activity.search;

import app.core.di.component.AppComponent;
import app.di.component.DaggerSearchBookComponent;
import app.mvp.contract.SearchView;
import com.melronia.fsn.ui.activity.search.binder.SearchResultBookBinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.AutoFill;
import com.melronia.fsn.mvp.model.entity.History;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.SearchBookResult;
import com.melronia.fsn.mvp.presenter.SearchBookPresenter;
import app.framework.utils.KeywordStore;

import java.util.List;

public class SearchTagMoreActivity extends BaseActivity<SearchBookPresenter> implements SearchView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;

    /**
     * Tag passed in through the intent; it serves as the title and as the search key for every
     * request.
     */
    private String tagWord;

    MultiAdapterHelper adapterHelper;

    private void setupRecyclerView() {
        // Load more is enabled and its listener calls loadMore, so reaching the end of the list
        // asks the presenter for more books.
        adapterHelper = MultiAdapterHelper.create(rv)
                .setEnableLoadMore(true)
                .setTextLoadNoMore("没有更多了")
                .setEmptyText("没有匹配的内容")
                .setEmptyTextSize(14)
                .setExceptionIconRes(R.mipmap.search_empty)
                .setOnLoadMoreListener(this::loadMore)
                .buildAdapter()
                .register(SearchBookResult.SearchResultBook.class, new SearchResultBookBinder());
    }

    private void loadMore() {
        if (presenter != null) {
            // No page is passed here; the presenter's reply carries firstPage and hasMore, which
            // decide how the adapter treats the books.
            presenter.searchBooks(tagWord);
        }
    }

    public static void start(Context context, String tagWord) {
        Intent intent = new Intent(context, SearchTagMoreActivity.class);
        // The extra key must match the one initData reads.
        intent.putExtra("tag_word", tagWord);
        KeywordStore.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchBookComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectSearchTagMore(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_tag_more;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: tagWord is read before the title and the first request use it, and the
        // adapter is built before any result can arrive.
        tagWord = getIntent().getStringExtra("tag_word");
        tvTitle.setText(tagWord);
        setupRecyclerView();
        if (presenter != null) {
            presenter.searchBooks(tagWord);
        }
    }

    /**
     * firstPage is passed through so the helper can tell a fresh list from a later batch. For
     * example, hasMore false gives true here, which makes the helper show its configured no-more
     * text.
     */
    @Override
    public void showSearchResult(String keyword, SearchBookResult.TagBean topTag, List<SearchBookResult.SearchResultBook> books, boolean firstPage, boolean hasMore) {
        // The third argument is "no more pages", the inverse of hasMore.
        adapterHelper.updateItemsWithNotify(books, firstPage, !hasMore);
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    public void showSearchHistory(List<History> list) {}

    @Override
    public void showRankResult(List<RankBook> rankBooks, List<String> hotWords) {}

    @Override
    public void showAutoFill(List<AutoFill> autoFillList, String keyword) {}

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    @Override
    public void showMessage(@NonNull String message) {}
}

/*
 * Shows one book's detail page. The book id arrives as an intent extra, initData asks the
 * presenter to load it, and the presenter's callbacks showBookDetail, showBookList and showMessage
 * fill the views. showBookDetail keeps the loaded result in bookDetail, which the click handlers
 * later read to open the category tab or the rank screen. It also builds the same-author list and
 * the same-type grid. The same-type adapter is kept in a field so that a later change-book request
 * can refresh the grid in place, and taps on rows of either list open that book in the reader.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerBookDetailComponent;
import app.mvp.contract.BookDetailView;
import app.privacy.ReaderLauncher;
import login.event.EventBus;
import app.core.common.event.TabSwitchEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter;
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.TabEnum;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;
import com.melronia.fsn.mvp.model.entity.RankInfo;
import com.melronia.fsn.mvp.presenter.BookDetailPresenter;
import com.melronia.fsn.ui.activity.rank.RankActivity;
import com.melronia.fsn.widget.TagFlowLayout;
import com.velnodex.base.utils.NumberFormatUtils;
import app.privacy.ImageLoader;
import com.velnodex.base.view.StarRatingBar;

import java.util.List;

/**
 * Views are bound by BookDetailActivity_ViewBinding; mPresenter comes from BaseActivity and is
 * checked for null before each use.
 */
public class BookDetailActivity extends BaseActivity<BookDetailPresenter> implements BookDetailView {

    @BindView(R.id.im_book_cover)
    ImageView imBookBookCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.score_view)
    StarRatingBar scoreView;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(com.melronia.ad.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_same_author)
    View llSameAuthor;
    @BindView(R.id.rv_same_author)
    RecyclerView rvSameAuthor;
    @BindView(R.id.rv_same_type)
    RecyclerView rvSameType;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.flow_filter)
    TagFlowLayout flowFilter;
    @BindView(R.id.ll_rank)
    ViewGroup llRank;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.tv_rank)
    TextView tvRank;


    /**
     * Null until showBookDetail runs, and while it is null the more-book and rank clicks do
     * nothing.
     */
    BookDetailRes bookDetail;
    /**
     * Read from the book_id extra in initData and reused when related books are reloaded.
     */
    private String bookId;
    /**
     * Set only when setSameTypeList gets a non-empty list; until then showBookList drops whatever
     * it receives.
     */
    RcyCommonAdapter<Book> sameTypeAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger component, passing the activity itself as the module
        // argument, and injects into the activity.
        DaggerBookDetailComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build().injectBookDetailActivity(this);
    }

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    /**
     * Packs the id under the book_id key that initData reads back; the launch goes through
     * KeywordStore.startActivity, and the context is used only to build the intent.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        KeywordStore.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra yields null, which is passed on to the presenter unchanged.
        bookId = getIntent().getStringExtra("book_id");
        if (mPresenter != null) {
            mPresenter.loadBookDetail(bookId);
        }
    }

    @Override
    public void showBookDetail(BookDetailRes result) {
        this.bookDetail = result;
        ImageLoader.loadImage(imBookBookCover, result.getImage_url(), 4, R.mipmap.book_placeholder);

        tvBookName.setText(result.getName());
        // The count is formatted with pattern "0" and a unit suffix is appended; the tag line then
        // joins a status prefix chosen by getCompleted(), the category name and this count.
        String wordCount = NumberFormatUtils.formatWanWithPattern(String.valueOf(result.getWord_count()), "0") + "字";
        tvTag.setText((result.getCompleted() ? "完结·" : "连载·") + result.getCategory_name() + "·" + wordCount);
        tvScore.setText(result.getRank_score() + "");
        // The score is floored before it reaches the rating bar, so 8.7 is passed as 8 while
        // tvScore still prints 8.7; 10 and 0 are the bar's other arguments.
        scoreView.setRating(10, (int) Math.floor(result.getRank_score()), 0);
        tvPopularity.setText(NumberFormatUtils.formatWanWithPattern(String.valueOf(result.getRank_popularity()), "0"));
        tvDesc.setText(result.getFirstChapterInfo());
        setSameAuthorList(result.getAlist());
        setSameTypeList(result.getTlist());
        List<String> tagList = result.getTagList();
        // The tag row is shown only for a non-empty list, and tapping a tag calls openCategory
        // with that tag.
        if (!tagList.isEmpty()) {
            flowFilter.setVisibility(View.VISIBLE);
            flowFilter.setData(tagList);
            flowFilter.setListener(this::openCategory);
        } else {
            flowFilter.setVisibility(View.GONE);
        }

        // The loading overlay is hidden only after the fields above have been filled.
        loadingView.setVisibility(View.GONE);

        RankInfo rankingInfo = result.getRankingInfo();
        if (rankingInfo != null) {
            // The title joins the category name, the ranking name and a suffix, while the position
            // number goes into its own tvRank view.
            tvRankTitle.setText(result.getCategory_name() + rankingInfo.getName() + "·第");
            tvRank.setText(String.valueOf(rankingInfo.getIndex()));
            llRank.setVisibility(View.VISIBLE);
        } else {
            llRank.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a TabSwitchEvent for the category tab carrying the tapped tag, then starts
     * MainActivity; the tv_more_book click does the same with the book's category name.
     */
    private void openCategory(String tag) {
        EventBus.getDefault().post(new TabSwitchEvent(TabEnum.CATEGORY, tag));
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showBookList(List<Book> result) {
        if (sameTypeAdapter != null) {
            sameTypeAdapter.refresh(result);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull runs before the text is handed to KeywordStore.snackbarText.
        HistoryStore.checkNotNull(message);
        KeywordStore.snackbarText(message);
    }

    private void setSameAuthorList(List<Book> list) {
        // A null or empty list hides the whole same-author section.
        if (list == null || list.isEmpty()) {
            llSameAuthor.setVisibility(View.GONE);
            return;
        }
        // A new layout manager and adapter are made on every call, replacing whatever the list
        // held before.
        rvSameAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        rvSameAuthor.setAdapter(new RcyCommonAdapter<Book>(mContext, list, false, rvSameAuthor) {
            @Override
            public void convert(RcyViewHolder holder, Book book, int position) {
                ImageView imCover = holder.getView(R.id.im_cover);
                TextView tvName = holder.getView(R.id.tv_book_name);
                TextView tvRole = holder.getView(R.id.tv_role);
                TextView tvAuthor = holder.getView(R.id.tv_author);
                TextView tvDesc = holder.getView(com.melronia.ad.R.id.tv_desc);
                TextView tvTag = holder.getView(R.id.tv_tag);
                TextView tvRank = holder.getView(R.id.tv_tag_rank);
                // The binder_search_result row has rank, author and role views that this list does
                // not use, so they are hidden on every bind, which also covers recycled rows.
                tvRank.setVisibility(View.GONE);
                tvAuthor.setVisibility(View.GONE);
                ImageLoader.loadImage(imCover, book.getImage_url(), 2, R.mipmap.book_placeholder);
                tvName.setText(book.getName());
                tvRole.setVisibility(View.GONE);
                tvDesc.setText(book.getDesc_info());

                String wordCount = NumberFormatUtils.formatWanWithPattern(String.valueOf(book.getWord_count()), "0") + "字";

                tvTag.setText((book.getCompleted() ? "完结·" : "连载·") + wordCount);
            }

            @Override
            public void onItemClickListener(int position, Book item) {
                // Opens the tapped book in the reader, passing 0 as the third argument.
                ReaderLauncher.openBook(BookDetailActivity.this.mContext, item, 0);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.binder_search_result;
            }
        });
        llSameAuthor.setVisibility(View.VISIBLE);
    }


    private void setSameTypeList(List<Book> list) {
        // Unlike the same-author list, an empty list neither hides the grid nor replaces
        // sameTypeAdapter.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Three columns per row.
        rvSameType.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter is stored in the field so showBookList can refresh it later.
        rvSameType.setAdapter(sameTypeAdapter = new RcyCommonAdapter<Book>(mContext, list, false, rvSameType) {
            @Override
            public void convert(RcyViewHolder holder, Book book, int position) {
                ImageView imCover = holder.getView(R.id.im_cover);
                TextView tvName = holder.getView(R.id.tv_book_name);
                ImageLoader.loadImage(imCover, book.getImage_url(), 4, R.mipmap.book_placeholder);
                tvName.setText(book.getName());
            }

            @Override
            public void onItemClickListener(int position, Book item) {
                ReaderLauncher.openBook(BookDetailActivity.this.mContext, item, 0);
            }


            @Override
            public int getLayoutId(int position) {
                return R.layout.item_vip_card_book;
            }
        });
    }


    /**
     * The view binding routes clicks on all four views here through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_change_book, R.id.tv_more_book, R.id.ll_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            // Only starts a reload; the new books reach the grid through showBookList.
            case R.id.tv_change_book:
                if (mPresenter != null) {
                    mPresenter.loadRelatedBooks(bookId);
                }
                break;
            case R.id.tv_more_book:
                // Requires the loaded detail, because the category name comes from it.
                if (bookDetail != null) {
                    EventBus.getDefault().post(new TabSwitchEvent(TabEnum.CATEGORY, bookDetail.getCategory_name()));
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_rank:
                // Both the detail and its ranking info must be present; the rank id and the book's
                // suit gender go to RankActivity with an empty final argument.
                if (bookDetail != null && bookDetail.getRankingInfo() != null) {
                    RankActivity.Companion.start(mContext, bookDetail.getRankingInfo().getId(), bookDetail.getSuit_gender(), "");
                }
                break;
            default:
                break;
        }
    }

    public void closeActivity() {
        finish();
    }
}

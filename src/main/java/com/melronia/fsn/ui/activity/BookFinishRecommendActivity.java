/*
 * Shows an end-of-book screen that recommends one related book and the user's rating state for the
 * book just finished. start launches it for a result with the book id, name and completion flag,
 * and initData reads them back and asks the presenter for a recommendation. The result arrives in
 * showRelatedBooks, which fills the views and stores the recommended book in novelInfo. The read,
 * cover and rank clicks all depend on novelInfo and do nothing until it is set. Submitting a
 * comment, changing the book and the change button all reload through the same
 * loadFinishRecommend(bookId) call.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerBookFinishRecommendComponent;
import app.mvp.contract.RelatedBookListView;
import app.privacy.ImageLoader;
import app.privacy.PrefsStore;
import app.privacy.ReaderLauncher;
import app.privacy.ToastUtils;
import login.event.ActionEvent;
import login.event.EventBus;
import app.core.common.event.TabSwitchEvent;
import app.core.di.component.AppComponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.BookTypeEnum;
import com.melronia.fsn.enums.TabEnum;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.BookFinishRecommendPresenter;
import com.melronia.fsn.ui.dialog.BookCommentDialog;
import com.velnodex.base.view.StarRatingBar;

import java.util.Date;

public class BookFinishRecommendActivity extends BaseActivity<BookFinishRecommendPresenter> implements RelatedBookListView {

    /**
     * Id of the book just finished, taken from the launching intent; every recommendation reload
     * and the comment dialog are keyed on it.
     */
    private String bookId;
    /**
     * True when the finished book is complete; in showRelatedBooks it picks between the finished
     * texts and the to-be-continued texts.
     */
    private boolean bookComplete;
    /**
     * Shown as the page title and formatted into the recommendation heading in both the
     * same-author and same-category branches.
     */
    private String bookName;

    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.im_book_cover)
    ImageView imBookCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(com.melronia.ad.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.tv_same_author)
    View tvSameAuthor;//同一作者推荐
    @BindView(R.id.group_normal)
    View groupNormal;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_popularity_rank)
    TextView tvPopularityRank;
    @BindView(R.id.btn_to_change)
    TextView btnToChange;
    @BindView(R.id.rl_already_comment)
    ViewGroup rlAlreadyComment;
    @BindView(R.id.score_view_empty)
    StarRatingBar scoreViewEmpty;
    @BindView(R.id.tv_already_score)
    TextView tvAlreadyScore;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.ll_comment)
    ViewGroup llComment;
    @BindView(R.id.tv_comment_score)
    TextView tvCommentScore;
    @BindView(R.id.score_view)
    StarRatingBar scoreView;

    /**
     * Recommended book from the latest showRelatedBooks call, replaced on each reload; it stays
     * null until the first load returns, which is why the click handlers check it.
     */
    RelatedBookRes.NovelInfo novelInfo;


    /**
     * Opens the screen for a result with request code 1, but only when the recommend preference is
     * on. The preference reads as true when it was never stored, so the screen shows by default.
     * When it is off nothing starts and the caller gets no result.
     */
    public static void start(Activity activity, String bookId, String name, boolean isComplete) {
        if (PrefsStore.getInstance().getBoolean("key_open_recommend_push", true)) {
            Intent intent = new Intent(activity, BookFinishRecommendActivity.class);
            intent.putExtra("book_id", bookId);
            intent.putExtra("book_name", name);
            intent.putExtra("book_complete", isComplete);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Takes a View only so it fits View.OnClickListener as a method reference; the view itself is
     * unused. After a successful submit the recommendation reloads, so the rating block can switch
     * to its already-commented form.
     */
    private void showCommentDialog(View view) {
        new BookCommentDialog(mContext, bookId) {
            @Override
            public void onCommentSubmitted() {
                ToastUtils.showToast("点评提交成功");
                if (mPresenter != null) {
                    mPresenter.loadFinishRecommend(bookId);
                }
            }
        }.show();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent AppComponent) {
        // Builds the Dagger component with this activity passed to setModule and the app component
        // as parent, then injects into this activity.
        DaggerBookFinishRecommendComponent
                .builder()
                .setModule(this)
                .setAppComponent(AppComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_finish_recommend;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("book_id");
        bookName = getIntent().getStringExtra("book_name");
        // A missing book_complete extra counts as not complete; a missing id or name is passed on
        // as null.
        bookComplete = getIntent().getBooleanExtra("book_complete", false);
        tvTitle.setText(bookName);
        if (mPresenter != null) {
            mPresenter.loadFinishRecommend(bookId);
        }
    }


    /**
     * One handler for six ids, dispatched by view id; the ids must match the ones bound as click
     * targets in the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_change_one, R.id.btn_to_read, R.id.im_book_cover, R.id.btn_to_change, R.id.rl_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_rank://人气榜
                if (novelInfo != null) {
                    // Posts a tab switch to the recommended book's category before starting
                    // MainActivity, so the event is already out when the main screen comes up.
                    TabSwitchEvent tabEvent = new TabSwitchEvent(TabEnum.CATEGORY, novelInfo.getCategory_name());
                    EventBus.getInstance().post(tabEvent);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_change_one://换一本
                if (mPresenter != null) {
                    mPresenter.loadFinishRecommend(bookId);
                }
                break;
            case R.id.btn_to_read://立即阅读
                if (novelInfo != null) {
                    // Turns the recommended book into a shelf entry in the current mode, stamps
                    // its create and modify times with now, saves it, then posts an ADD action
                    // event.
                    novelInfo.setNovel_type(BookTypeEnum.BOOKSHELF.getValue());
                    novelInfo.setMode(AppConfig.getInstance().getMode());
                    novelInfo.setCreate_time(new Date());
                    novelInfo.setModify_time(new Date());
                    novelInfo.setFrom_position(10);
                    BookRepository.getInstance().saveCollBook(novelInfo);
                    ActionEvent actionEvent = new ActionEvent(ActionEnum.ADD);
                    EventBus.getInstance().post(actionEvent);
                    // Set after the save call, on the same object that the reader is given below.
                    novelInfo.firstsStartChapterIndex = 2;
                }
            // btn_to_read has no break and continues into this case, so both buttons open the
            // recommended book with 10, return RESULT_OK with finish_self true to the caller, and
            // close this screen.
            case R.id.im_book_cover://推荐的书封面
                if (novelInfo != null) {
                    ReaderLauncher.openBook(mContext, novelInfo, 10);
                    setResult(RESULT_OK, new Intent().putExtra("finish_self", true));
                    finish();
                }
                break;
            case R.id.btn_to_change:
                // The button's label decides what it does. showRelatedBooks gives it the category
                // label for same-author results and "换一本" otherwise, so a text comparison chooses
                // between jumping to the category tab and loading another book.
                if (TextUtils.equals(getString(R.string.btn_to_category), btnToChange.getText().toString())) {
                    EventBus.getInstance().post(new TabSwitchEvent(TabEnum.CATEGORY));
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                } else if (mPresenter != null) {
                    mPresenter.loadFinishRecommend(bookId);
                }
                break;
        }
    }

    @Override
    public void showRelatedBooks(RelatedBookRes relatedBookRes) {
        // Each reload reuses the same views, so the scroll position goes back to the top first.
        scrollView.smoothScrollTo(0, 0);
        if (bookComplete) {
            tvBookStatus.setText("全书完");
            tvNotify.setTextSize(14);
            tvNotify.setText("恭喜读完1本书");
            tvNotify.setBackgroundResource(com.melronia.ad.R.mipmap.translate);
        } else {
            tvBookStatus.setText("未完待续，作者奋笔疾书中");
            tvNotify.setTextSize(12);
            tvNotify.setText(Html.fromHtml(getString(R.string.book_update_notice)));
        }

        // Requires the response to carry a book, because the fields below read it without a null
        // check.
        novelInfo = relatedBookRes.getBook();
        ImageLoader.loadImage(imBookCover, novelInfo.getImage_url(), 2, R.mipmap.book_placeholder);
        tvBookName.setText(novelInfo.getName());
        tvTag.setText(novelInfo.getAuthor() + "  " + novelInfo.getKeyword());
        tvContent.setText(novelInfo.getFirstChapterInfo());
        // Same-author results hide the score and rank group and turn the change button into a
        // category jump. Same-category results show the rank line and score, e.g. "8.5分", and keep
        // the button as a reload.
        if (relatedBookRes.isSameAuthor()) {//同一个作者推荐
            tvRecommendTitle.setText(getString(R.string.same_author_notice, bookName));
            groupNormal.setVisibility(View.GONE);
            btnToChange.setText(R.string.btn_to_category);
            tvSameAuthor.setVisibility(View.VISIBLE);
        } else {//同一板块推荐
            tvRecommendTitle.setText(getString(R.string.same_book_notice, bookName));
            tvPopularityRank.setText(novelInfo.getCategory_name() + "人气榜 >");
            tvScore.setText(novelInfo.getRank_score() + "分");
            btnToChange.setText("换一本");
            groupNormal.setVisibility(View.VISIBLE);
            tvSameAuthor.setVisibility(View.GONE);
        }

        RelatedBookRes.Comment comment = relatedBookRes.getSelfComment();
        // The average is computed once and used by both branches: as the plain score when the user
        // has not commented, and as the score and stars when they have.
        float averageScore = relatedBookRes.calculateAverageScore();
        if (comment == null) {
            rlAlreadyComment.setVisibility(View.GONE);
            scoreViewEmpty.setRating(10, 0, 4);

            // An average of exactly 0 counts as no ratings: the number is blanked and the unit
            // label is replaced by a not-enough-raters notice.
            if (averageScore != 0) {
                tvAlreadyScore.setText(averageScore + "");
                tvFen.setText("分");
            } else {
                tvAlreadyScore.setText("");
                tvFen.setText("评分人数不足");
            }
            llComment.setVisibility(View.VISIBLE);
        } else {
            tvCommentScore.setText(averageScore + "");
            // Stars get the floored average while the text keeps the float, so 7.6 shows as "7.6"
            // beside a rating of 7.
            scoreView.setRating(10, (int) Math.floor(averageScore), 0);
            rlAlreadyComment.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
        }

        // Listeners are reattached on each load; both the empty stars and the already-commented
        // row open the same comment dialog.
        View.OnClickListener onClickListener = this::showCommentDialog;
        scoreViewEmpty.setOnClickListener(onClickListener);
        rlAlreadyComment.setOnClickListener(onClickListener);
        // Hidden last, so the loading overlay stays up until every view above has been filled.
        viewLoading.setVisibility(View.GONE);
    }

}

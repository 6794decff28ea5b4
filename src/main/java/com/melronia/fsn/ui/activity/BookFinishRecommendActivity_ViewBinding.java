/*
 * Binds BookFinishRecommendActivity's views with ButterKnife. The constructor finds each id in the
 * source view, casts it to the field's type and stores it on the target, and wires six clickable
 * ids to the target's onClick. findRequiredView fails when an id is missing from the layout,
 * naming the quoted field or method in the error. The six view fields keep the clickable views so
 * that unbind can detach their listeners. unbind may run once, and it leaves the activity's view
 * fields null.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.velnodex.base.view.StarRatingBar;

public class BookFinishRecommendActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value is how a second unbind call is detected.
     */
    private BookFinishRecommendActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove them. The cover and the
     * change button are also stored as fields on the target.
     */
    private View view540;
    private View view541;
    private View view542;
    private View view543;
    private View view544;
    private View view545;

    @UiThread
    public BookFinishRecommendActivity_ViewBinding(final BookFinishRecommendActivity target, View source) {
        this.target = target;

        View view;
        target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
        target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
        // The cover is both a field and a click target, so a single lookup serves the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.im_book_cover, "field 'imBookCover' and method 'onClick'");
        target.imBookCover = Utils.castView(view, R.id.im_book_cover, "field 'imBookCover'", ImageView.class);
        view540 = view;
        // DebouncingOnClickListener ignores clicks that follow another too quickly, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_content, "field 'tvContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.tvSameAuthor = Utils.findRequiredView(source, R.id.tv_same_author, "field 'tvSameAuthor'");
        target.groupNormal = Utils.findRequiredView(source, R.id.group_normal, "field 'groupNormal'");
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvPopularityRank = Utils.findRequiredViewAsType(source, R.id.tv_popularity_rank, "field 'tvPopularityRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_to_change, "field 'btnToChange' and method 'onClick'");
        target.btnToChange = Utils.castView(view, R.id.btn_to_change, "field 'btnToChange'", TextView.class);
        view541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlAlreadyComment = Utils.findRequiredViewAsType(source, R.id.rl_already_comment, "field 'rlAlreadyComment'", ViewGroup.class);
        target.scoreViewEmpty = Utils.findRequiredViewAsType(source, R.id.score_view_empty, "field 'scoreViewEmpty'", StarRatingBar.class);
        target.tvAlreadyScore = Utils.findRequiredViewAsType(source, R.id.tv_already_score, "field 'tvAlreadyScore'", TextView.class);
        target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", ViewGroup.class);
        target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
        target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", StarRatingBar.class);
        // Back, change-one, read and rank have no field on the activity; only the listener is
        // bound, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_one, "method 'onClick'");
        view543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_read, "method 'onClick'");
        view544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onClick'");
        view545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFinishRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLoading = null;
        target.tvTitle = null;
        target.tvRecommendTitle = null;
        target.tvBookStatus = null;
        target.imBookCover = null;
        target.tvBookName = null;
        target.tvTag = null;
        target.tvNotify = null;
        target.tvContent = null;
        target.scrollView = null;
        target.tvSameAuthor = null;
        target.groupNormal = null;
        target.tvScore = null;
        target.tvPopularityRank = null;
        target.btnToChange = null;
        target.rlAlreadyComment = null;
        target.scoreViewEmpty = null;
        target.tvAlreadyScore = null;
        target.tvFen = null;
        target.llComment = null;
        target.tvCommentScore = null;
        target.scoreView = null;

        // The listeners are anonymous classes that hold the activity, so removing them stops the
        // views from reaching it after unbind.
        view540.setOnClickListener(null);
        view540 = null;
        view541.setOnClickListener(null);
        view541 = null;
        view542.setOnClickListener(null);
        view542 = null;
        view543.setOnClickListener(null);
        view543 = null;
        view544.setOnClickListener(null);
        view544 = null;
        view545.setOnClickListener(null);
        view545 = null;
    }
}

/*
 * Binds BookDetailActivity's fields to the views of its layout and routes clicks to the activity's
 * onClick method. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. It also keeps the four clickable views in fields so that unbind can later detach
 * their listeners. unbind may run at most once; it clears the activity's view fields and those
 * listeners, so the activity no longer refers to the view tree.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.TagFlowLayout;
import com.velnodex.base.view.StarRatingBar;

/**
 * Holds the activity as target until unbind; a null target marks the bindings as already cleared.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Each of these four is kept only so unbind can remove its click listener.
   */
  private View llRankView;
  private View backView;
  private View changeBookView;
  private View moreBookView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // A scratch variable that holds each clickable view before it is stored in its own field.
    View view;
    target.imBookBookCover = Utils.findRequiredViewAsType(source, R.id.im_book_cover, "field 'imBookBookCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", StarRatingBar.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    // tv_desc is resolved from the com.melronia.ad R class, matching the @BindView on the field.
    target.tvDesc = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llSameAuthor = Utils.findRequiredView(source, R.id.ll_same_author, "field 'llSameAuthor'");
    target.rvSameAuthor = Utils.findRequiredViewAsType(source, R.id.rv_same_author, "field 'rvSameAuthor'", RecyclerView.class);
    target.rvSameType = Utils.findRequiredViewAsType(source, R.id.rv_same_type, "field 'rvSameType'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.flowFilter = Utils.findRequiredViewAsType(source, R.id.flow_filter, "field 'flowFilter'", TagFlowLayout.class);
    // ll_rank is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast to ViewGroup for the field.
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onClick'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", ViewGroup.class);
    llRankView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // The back, change-book and more-book views bind only a click handler and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_book, "method 'onClick'");
    changeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_book, "method 'onClick'");
    moreBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call sees null
    // and throws instead of clearing twice.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBookBookCover = null;
    target.tvBookName = null;
    target.tvTag = null;
    target.tvScore = null;
    target.scoreView = null;
    target.tvPopularity = null;
    target.tvDesc = null;
    target.llSameAuthor = null;
    target.rvSameAuthor = null;
    target.rvSameType = null;
    target.loadingView = null;
    target.flowFilter = null;
    target.llRank = null;
    target.tvRankTitle = null;
    target.tvRank = null;

    // Removing the listeners drops the hold that their anonymous classes have on the activity
    // through the captured target.
    llRankView.setOnClickListener(null);
    llRankView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeBookView.setOnClickListener(null);
    changeBookView = null;
    moreBookView.setOnClickListener(null);
    moreBookView = null;
  }
}

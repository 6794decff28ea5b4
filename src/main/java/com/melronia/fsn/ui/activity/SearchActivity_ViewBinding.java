/*
 * Connects SearchActivity to its layout. The constructor finds each required view in source, casts
 * it and stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked. It keeps its own references to the four clickable views so unbind can detach
 * their listeners after clearing the activity's fields. unbind may run only once; a second call
 * throws.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewIvClear;

  private View viewTvSearch;

  private View viewIvClearHistory;

  /**
   * iv_back has no field in the activity, so this is the only reference to it, kept so unbind can
   * remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so the layout and the fields must match.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been let
    // through, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.tvSearchRankUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_search_rank_update_time, "field 'tvSearchRankUpdateTime'", TextView.class);
    target.recyclerViewRank = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank, "field 'recyclerViewRank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClicked'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerAuto = Utils.findRequiredViewAsType(source, R.id.recycler_auto, "field 'recyclerAuto'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrNovelList = Utils.findRequiredViewAsType(source, R.id.ptr_novel_list, "field 'ptrNovelList'", SmartRefreshLayout.class);
    // The back icon gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.recyclerViewHistory = null;
    target.tvSearchRankUpdateTime = null;
    target.recyclerViewRank = null;
    target.ivClearHistory = null;
    target.recyclerAuto = null;
    target.recyclerView = null;
    target.ptrNovelList = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

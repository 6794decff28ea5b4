/*
 * Connects NovelFragment's view fields to the views in a root layout and sends clicks on four of
 * them to its onClick. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time with a message naming the field. The four clickable views are also kept here so that unbind
 * can detach their listeners after clearing the fragment's fields.
 */
package com.melronia.fsn.ui.fragment.category.novel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.FlowBookTypeFilterLayout;

public class NovelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private NovelFragment target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View llHeaderView;
  private View tvFilterView;
  private View tvCategoryView;
  private View rlFilterView;

  @UiThread
  public NovelFragment_ViewBinding(final NovelFragment target, View source) {
    this.target = target;

    target.flowFilter = Utils.findRequiredViewAsType(source, R.id.flow_filter, "field 'flowFilter'", FlowBookTypeFilterLayout.class);
    target.recyclerViewWordCount = Utils.findRequiredViewAsType(source, R.id.recycler_view_word_count, "field 'recyclerViewWordCount'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.radioFilterSort = Utils.findRequiredViewAsType(source, R.id.radio_filter_sort, "field 'radioFilterSort'", RadioGroup.class);
    target.radioFilterComplete = Utils.findRequiredViewAsType(source, R.id.radio_filter_complete, "field 'radioFilterComplete'", RadioGroup.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onClick'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", ViewGroup.class);
    llHeaderView = view;
    // Forwards the click to the fragment's onClick; the debouncing listener drops clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'onClick'");
    target.rlFilter = Utils.castView(view, R.id.rl_filter, "field 'rlFilter'", ViewGroup.class);
    rlFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragment target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, fragment code that runs later must check its views for null,
    // as initData does with flowFilter.
    target.flowFilter = null;
    target.recyclerViewWordCount = null;
    target.recyclerView = null;
    target.radioFilterSort = null;
    target.radioFilterComplete = null;
    target.tvHeader = null;
    target.llHeader = null;
    target.tvFilter = null;
    target.tvCategory = null;
    target.rlFilter = null;

    // Listeners are removed because each one captures the fragment, so the views would otherwise
    // keep a reference to it.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    rlFilterView.setOnClickListener(null);
    rlFilterView = null;
  }
}

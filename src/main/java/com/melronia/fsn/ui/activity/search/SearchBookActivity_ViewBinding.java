/*
 * Connects SearchBookActivity's annotated fields to views found in the inflated layout, and routes
 * clicks on the delete, back and search views to its onViewClicked. Each click listener is a
 * Butter Knife DebouncingOnClickListener, which drops repeated clicks posted in quick succession.
 * The constructor and unbind work as a pair: unbind clears every field and detaches the listeners
 * the constructor set, and a second unbind throws.
 */
package com.melronia.fsn.ui.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View imDeleteView;
  private View backView;
  private View searchView;

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", ViewGroup.class);
    // imDelete is both a bound field and a click source, so the same view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = view;
    imDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // A null target means unbind already ran, so a second teardown is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.flContainer = null;
    target.imDelete = null;

    // Listeners are removed so these views no longer call back into the activity.
    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

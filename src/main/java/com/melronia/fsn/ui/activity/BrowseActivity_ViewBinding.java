/*
 * Binds BrowseActivity's views from the inflated layout and routes clicks on the back icon and the
 * clear button to its onViewClicked. The constructor looks up each required view, stores it in the
 * activity's fields and attaches debounced click listeners. unbind reverses this: it clears the
 * fields and listeners and may run only once.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class BrowseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there so that a second unbind call can be detected.
   */
  private BrowseActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewTvClearBrowse;

  @UiThread
  public BrowseActivity_ViewBinding(final BrowseActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout. The description
    // string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title comes from the com.melronia.ad resource class, not the app's own R, so that layout id
    // must stay defined there.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both clickable views call the same target.onViewClicked, so that method must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_clear_browse, "field 'tvClearBrowse' and method 'onViewClicked'");
    target.tvClearBrowse = Utils.castView(view, R.id.tv_clear_browse, "field 'tvClearBrowse'", TextView.class);
    viewTvClearBrowse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseActivity target = this.target;
    // A second unbind fails fast here instead of silently running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvClearBrowse = null;
    target.recyclerView = null;
    target.llDefault = null;

    // Detaching the listener breaks the view-to-activity reference that the anonymous listener
    // holds through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvClearBrowse.setOnClickListener(null);
    viewTvClearBrowse = null;
  }
}

/*
 * Binds JoinBookshelfDialog's two buttons, title, layout container and two divider lines from the
 * inflated view, and sends taps on both buttons to onViewClicked(View). unbind can run only once,
 * sets all six dialog fields to null and detaches both listeners.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class JoinBookshelfDialog_ViewBinding implements Unbinder {
  private JoinBookshelfDialog target;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public JoinBookshelfDialog_ViewBinding(final JoinBookshelfDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a second tap until the main thread resets it, which stops a
    // double tap from running the bookshelf save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.melronia.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llJoinLayout = Utils.findRequiredViewAsType(source, R.id.ll_join_layout, "field 'llJoinLayout'", LinearLayout.class);
    // The divider lines need no cast because their fields are plain View.
    target.hLine = Utils.findRequiredView(source, R.id.h_line, "field 'hLine'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinBookshelfDialog target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.tvTitle = null;
    target.llJoinLayout = null;
    target.hLine = null;
    target.vLine = null;

    // Listeners are detached through the kept views because the dialog's own fields were cleared
    // just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

/*
 * Binds CommonDialog's title, subtitle and two button fields from the inflated view and sends taps
 * on both buttons to the single onViewClicked(View), which tells them apart by id. unbind clears
 * the target, the four fields and both listeners, and can be called only once.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View tvCancelView;

  private View tvOpenView;

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each id must exist in the dialog's layout or findRequiredViewAsType throws, naming the field
    // in its message.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.fenvolor.manyue.reader.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Each button gets its own debouncing listener and passes the tapped view on, so the dialog
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, com.fenvolor.manyue.reader.R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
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
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCancel = null;
    target.tvOpen = null;

    // The button views are kept in their own fields because the target's fields were already set
    // to null above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}

/*
 * Binds NoSpaceDialog's six views from source into the dialog's fields. It attaches debouncing
 * click listeners to the close icon and the clear button, and both forward to onViewClicked. The
 * two clickable views are also kept here, so unbind can detach their listeners after nulling the
 * dialog's fields. unbind may run only once.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class NoSpaceDialog_ViewBinding implements Unbinder {
  private NoSpaceDialog target;

  /**
   * Kept so unbind can remove the click listener; the dialog's own field is already null at that
   * point.
   */
  private View ivCloseView;

  private View tvClearView;

  @UiThread
  public NoSpaceDialog_ViewBinding(final NoSpaceDialog target, View source) {
    this.target = target;

    View view;
    // Splitting the lookup into findRequiredView and castView keeps the raw view, so it can
    // receive the listener. The description string names both the field and the method for failure
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, com.fenvolor.manyue.reader.R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.card_view, "field 'cardView'", CardView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.fl_layout, "field 'flLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoSpaceDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvClear = null;
    target.cardView = null;
    target.flLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog once bindings
    // are cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}

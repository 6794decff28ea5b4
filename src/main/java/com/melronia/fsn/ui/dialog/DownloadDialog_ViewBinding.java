/*
 * Binds DownloadDialog's close icon, title, subtitle, two download buttons and download-all row
 * from the inflated view, and routes taps on the icon and both buttons to onViewClicked(View). The
 * three clickable views are kept in fields so unbind can detach their listeners, and the other
 * three views are only assigned to the dialog. unbind can run only once and leaves all six view
 * fields of the dialog null.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  private View ivCloseView;

  private View btnDownloadAllView;

  private View btnDownloadPartView;

  @UiThread
  public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first found as a plain View and then cast to the field's type, and
    // castView throws if the view has a different class.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.btn_download_all, "field 'btnDownloadAll' and method 'onViewClicked'");
    // The download-all view only needs to be a TextView, while the part view must be a Button or a
    // subclass of it, or the cast below fails.
    target.btnDownloadAll = Utils.castView(view, com.fenvolor.manyue.reader.R.id.btn_download_all, "field 'btnDownloadAll'", TextView.class);
    btnDownloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.btn_download_part, "field 'btnDownloadPart' and method 'onViewClicked'");
    target.btnDownloadPart = Utils.castView(view, com.fenvolor.manyue.reader.R.id.btn_download_part, "field 'btnDownloadPart'", Button.class);
    btnDownloadPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlDownAll has no click handler and is held only so initData can hide or show the whole row.
    target.rlDownAll = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.rl_down_all, "field 'rlDownAll'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnDownloadAll = null;
    target.btnDownloadPart = null;
    target.rlDownAll = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnDownloadAllView.setOnClickListener(null);
    btnDownloadAllView = null;
    btnDownloadPartView.setOnClickListener(null);
    btnDownloadPartView = null;
  }
}

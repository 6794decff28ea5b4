/*
 * Connects ListenSourceDialog's five view fields to a layout. The constructor looks up each
 * required id in source as the expected widget type and stores it on the dialog; unbind clears the
 * fields again. The ids must match the R classes named in the dialog's annotations.
 */
package com.melronia.fsn.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class ListenSourceDialog_ViewBinding implements Unbinder {
  private ListenSourceDialog target;

  @UiThread
  public ListenSourceDialog_ViewBinding(ListenSourceDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout lacking any of these views cannot be bound.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenSourceDialog target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvDownload = null;
    target.pbDownload = null;
    target.tvProgress = null;
  }
}

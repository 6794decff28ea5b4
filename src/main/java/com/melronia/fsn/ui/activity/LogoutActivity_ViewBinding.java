/*
 * Binds LogoutActivity's back button to its ivBack field and routes both the back and
 * close-account buttons to onViewClicked through debounced listeners. unbind nulls ivBack, which
 * the activity checks before posting close-account results, and it detaches both listeners; a
 * second call throws.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View ivBackView;

  private View tvCloseAccountView;

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_account, "method 'onViewClicked'");
    // The close-account button has no activity field, so this reference is the only one unbind can
    // use to detach its listener.
    tvCloseAccountView = view;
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
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCloseAccountView.setOnClickListener(null);
    tvCloseAccountView = null;
  }
}

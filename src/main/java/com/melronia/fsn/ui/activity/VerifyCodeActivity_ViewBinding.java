/*
 * Binds VerifyCodeActivity's seven view fields from the inflated layout. Taps on the close icon,
 * countdown label and login button go to onViewClicked through debounced listeners. Those three
 * views are also held privately so unbind can remove their listeners. unbind nulls everything and
 * throws IllegalStateException if it is called twice.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * These views are kept so unbind can detach their listeners after the activity's own fields are
   * nulled.
   */
  private View ivCloseClickView;

  private View tvCountDownClickView;

  private View tvLoginClickView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // iv_close comes from the imported com.melronia.ad R class. Every other id is taken explicitly
    // from the app's R class. Each must be present in activity_verify_code, or findRequiredView
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.tvWelcomeLogin = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_welcome_login, "field 'tvWelcomeLogin'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.tv_count_down, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, com.fenvolor.manyue.reader.R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    tvCountDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine is stored as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, com.fenvolor.manyue.reader.R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // Cast to Button to match the type of the tvLogin field.
    target.tvLogin = Utils.castView(view, com.fenvolor.manyue.reader.R.id.tv_login, "field 'tvLogin'", Button.class);
    tvLoginClickView = view;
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
    VerifyCodeActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvWelcomeLogin = null;
    target.tvSubTitle = null;
    target.etVerifyCode = null;
    target.tvCountDown = null;
    target.viewLine = null;
    target.tvLogin = null;

    // Detaching the listeners drops their reference to the activity they captured as target.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvCountDownClickView.setOnClickListener(null);
    tvCountDownClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
  }
}

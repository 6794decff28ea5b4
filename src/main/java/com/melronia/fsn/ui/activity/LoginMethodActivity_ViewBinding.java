/*
 * Binds LoginMethodActivity's checkbox and two text views to its fields, and routes the back,
 * other-login and one-key-login buttons to its onViewClicked through debounced listeners. Each
 * clickable view is also kept here, so unbind can clear its listener after nulling the activity's
 * fields.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class LoginMethodActivity_ViewBinding implements Unbinder {
  private LoginMethodActivity target;

  /**
   * These buttons have no activity field, so these references are the only handle unbind has on
   * them.
   */
  private View ivBackView;

  private View tvOtherLoginView;

  private View tvOneKeyLoginView;

  @UiThread
  public LoginMethodActivity_ViewBinding(final LoginMethodActivity target, View source) {
    this.target = target;

    View view;
    target.checkboxPolicy = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'checkboxPolicy'", CheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send one-key login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'onViewClicked'");
    tvOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_key_login, "method 'onViewClicked'");
    tvOneKeyLoginView = view;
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
    LoginMethodActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxPolicy = null;
    target.tvPhone = null;
    target.tvSub = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOtherLoginView.setOnClickListener(null);
    tvOtherLoginView = null;
    tvOneKeyLoginView.setOnClickListener(null);
    tvOneKeyLoginView = null;
  }
}

/*
 * Connects the views of LoginActivity's layout to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view by id, casts it where the field has a
 * specific type, and keeps its own reference to every clickable view. All four clickable views
 * forward to the single onViewClicked, which switches on the id. unbind clears the activity's
 * fields and detaches the listeners, and may run only once.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Own references to the clickable views, kept so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View ivBackView;

  private View tvCountDownView;

  private View imDeleteView;

  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the layout lacks the id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ShapeTextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // does not send two SMS requests or two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxPolicy = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'checkboxPolicy'", CheckBox.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", ShapeTextView.class);
    tvCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
    imDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; it is found only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.viewLine = null;
    target.tvLogin = null;
    target.checkboxPolicy = null;
    target.etVerifyCode = null;
    target.tvCountDown = null;
    target.imDelete = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

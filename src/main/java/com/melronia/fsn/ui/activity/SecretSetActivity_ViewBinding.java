/*
 * Binds SecretSetActivity to its layout. It finds the switch and the two setting labels and stores
 * them in the activity, then routes clicks on the labels and the back icon to onViewClicked
 * through debouncing listeners. unbind clears the activity fields and removes the three listeners.
 * It throws if the bindings were already cleared.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;

public class SecretSetActivity_ViewBinding implements Unbinder {
  private SecretSetActivity target;

  private View viewIvBack;

  private View viewTvSettingPhone;

  private View viewTvSettingSd;

  @UiThread
  public SecretSetActivity_ViewBinding(final SecretSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with the quoted field name in the message.
    target.scRank = Utils.findRequiredViewAsType(source, R.id.sc_rank, "field 'scRank'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_phone, "field 'tvSettingPhone' and method 'onViewClicked'");
    target.tvSettingPhone = Utils.castView(view, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    viewTvSettingPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sd, "field 'tvSettingSd' and method 'onViewClicked'");
    target.tvSettingSd = Utils.castView(view, R.id.tv_setting_sd, "field 'tvSettingSd'", TextView.class);
    viewTvSettingSd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field; viewIvBack is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SecretSetActivity target = this.target;
    // target also serves as the bound flag, so only one unbind is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scRank = null;
    target.tvSettingPhone = null;
    target.tvSettingSd = null;

    // scRank has no click listener here, so only three views are detached; its change listener is
    // set by the activity itself.
    viewTvSettingPhone.setOnClickListener(null);
    viewTvSettingPhone = null;
    viewTvSettingSd.setOnClickListener(null);
    viewTvSettingSd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

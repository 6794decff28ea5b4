/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each required view,
 * stores it in the activity's bound fields, and gives each clickable view a
 * DebouncingOnClickListener that forwards to onViewClicked. Views that carry a listener are also
 * kept in private fields so unbind can detach them. unbind nulls the activity's fields and removes
 * the listeners, and a second call throws IllegalStateException.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.widget.GenderSelectView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * These ClickView fields hold the views that received listeners, so unbind can still reach them
   * after the activity's own fields are nulled.
   */
  private View ivBackClickView;

  private View llCleanCacheClickView;

  private View tvCloseAccountClickView;

  private View tvLogoutClickView;

  private View selectGenderClickView;

  private View tvTitleClickView;

  private View tvSecretSettingClickView;

  private View llTeenagerClickView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap
    // does not open two dialogs or launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are looked up and cast in one step by findRequiredViewAsType.
    target.scRank = Utils.findRequiredViewAsType(source, R.id.sc_rank, "field 'scRank'", Switch.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onViewClicked'");
    target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
    llCleanCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_account, "field 'tvCloseAccount' and method 'onViewClicked'");
    target.tvCloseAccount = Utils.castView(view, R.id.tv_close_account, "field 'tvCloseAccount'", TextView.class);
    tvCloseAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTeenagersMode = Utils.findRequiredViewAsType(source, R.id.tv_teenagers_mode, "field 'tvTeenagersMode'", TextView.class);
    // viewCloseAccount is stored as a plain View, so no cast is needed.
    target.viewCloseAccount = Utils.findRequiredView(source, R.id.view_close_account, "field 'viewCloseAccount'");
    view = Utils.findRequiredView(source, R.id.select_gender, "field 'selectGender' and method 'onViewClicked'");
    target.selectGender = Utils.castView(view, R.id.select_gender, "field 'selectGender'", GenderSelectView.class);
    selectGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id is taken from the com.melronia.ad R class, not the app's. Only the click is bound, and
    // no field keeps the view.
    view = Utils.findRequiredView(source, com.melronia.ad.R.id.tv_title, "method 'onViewClicked'");
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_secret_setting and ll_teenager, like tv_title, have no field in the activity, only a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_secret_setting, "method 'onViewClicked'");
    tvSecretSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teenager, "method 'onViewClicked'");
    llTeenagerClickView = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes SettingActivity's null checks on tvCacheSize skip updates
    // posted after unbinding.
    target.ivBack = null;
    target.scRank = null;
    target.tvCacheSize = null;
    target.llCleanCache = null;
    target.tvCloseAccount = null;
    target.tvLogout = null;
    target.tvTeenagersMode = null;
    target.viewCloseAccount = null;
    target.selectGender = null;

    // Each listener captured target, so removing it stops the view from holding the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llCleanCacheClickView.setOnClickListener(null);
    llCleanCacheClickView = null;
    tvCloseAccountClickView.setOnClickListener(null);
    tvCloseAccountClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
    selectGenderClickView.setOnClickListener(null);
    selectGenderClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    tvSecretSettingClickView.setOnClickListener(null);
    tvSecretSettingClickView = null;
    llTeenagerClickView.setOnClickListener(null);
    llTeenagerClickView = null;
  }
}

/*
 * Fills RechargeStatusActivity's twelve view fields from the layout and clears them again in
 * unbind. The lookups take iv_close from com.melronia.ad.R and every other id from
 * com.fenvolor.manyue.reader.R, so ids from both resource sets must be present in the inflated
 * layout. No click listeners are attached here. The activity sets its own in initData, which
 * dereferences these fields and therefore needs this constructor to have run first.
 */
package com.melronia.fsn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melronia.ad.R;

public class RechargeStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and null afterwards.
   */
  private RechargeStatusActivity target;

  @UiThread
  public RechargeStatusActivity_ViewBinding(RechargeStatusActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the layout or its view is not of the stated
    // class, so any layout change must keep all twelve ids and types.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivPayStatus = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.iv_pay_status, "field 'ivPayStatus'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPayStatusDetail = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_pay_status_detail, "field 'tvPayStatusDetail'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.ivRechargePayType = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.iv_recharge_pay_type, "field 'ivRechargePayType'", ImageView.class);
    target.tvRechargePayType = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_recharge_pay_type, "field 'tvRechargePayType'", TextView.class);
    target.tvRechargeSetMeal = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_recharge_set_meal, "field 'tvRechargeSetMeal'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.llPaySuccess = Utils.findRequiredViewAsType(source, com.fenvolor.manyue.reader.R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeStatusActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; this class attached no listeners, so there are none to remove,
    // unlike the result screen's binding.
    target.ivClose = null;
    target.ivPayStatus = null;
    target.tvPayStatus = null;
    target.tvPayStatusDetail = null;
    target.tvRechargeMoney = null;
    target.ivRechargePayType = null;
    target.tvRechargePayType = null;
    target.tvRechargeSetMeal = null;
    target.llOrderInfo = null;
    target.tvCompleted = null;
    target.tvRefresh = null;
    target.llPaySuccess = null;
  }
}

/*
 * Shows the outcome of a recharge order. initData reads the order id, the showRemain flag and an
 * optional RechargeEntity from the launching intent, shows a loading dialog and asks the presenter
 * for the order status. The presenter answers through showOrderStatus or showQueryFailed. These
 * close the dialog, pick an icon, title and text for the paid, the 签约成功_扣款失败 or the still-pending
 * state, and fire logging and analytics events. The close button's current label decides what a
 * tap does: the i_known label posts LoginEvent2 and finishes, and any other label re-queries the
 * order, so every display branch has to set that label.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.ToastUtils;
import app.mvp.contract.OrderStatusView;
import login.event.EventBus;
import login.event.LoginEvent;
import login.event.LoginEvent2;
import app.di.component.DaggerRechargeResultComponent;
import app.analytics.Analytics;
import app.framework.utils.KeywordStore;
import app.core.di.component.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.OderStatusEnum;
import com.melronia.fsn.enums.PayTypeEnum;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.entity.RechargeEntity;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq;
import com.melronia.fsn.mvp.presenter.RechargeResultPresenter;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import com.melronia.log.LogReporter;
import com.velnodex.base.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class RechargeResultActivity extends BaseActivity<RechargeResultPresenter> implements OrderStatusView {
    @BindView(R.id.im_logo)
    ImageView imLogo;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.ll_tip)
    ViewGroup llTip;
    /**
     * Taken from the intent and used in two places: the failure log and the LoginEvent2 posted
     * when the screen closes.
     */
    private boolean showRemain;
    /**
     * Created on first use by showLoadingDialog and reused for every later refresh.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null when the launcher passed no entity; in that case logRechargeResult reports nothing.
     */
    private RechargeEntity rechargeEntity;
    private boolean recoverVip;

    /**
     * Packs the three values under the keys that initData reads back, with orderId stored as a
     * long to match getLongExtra there. The intent is handed to KeywordStore.startActivity rather
     * than started from the given context.
     */
    public static void start(Context context, long orderId, boolean showRemain, RechargeEntity rechargeEntity) {
        Intent intent = new Intent(context, RechargeResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("show_remain", showRemain);
        intent.putExtra("recharge_entity", rechargeEntity);
        KeywordStore.startActivity(intent);

    }

    /**
     * Reports one event through LogReporter, with keys chosen by outcome. Success sends the order
     * id, the entity name, code and count, a 1/0 VIP flag and the final money. Failure sends only
     * the order id, the code and l1, which is 1 when showRemain is set and 2 otherwise, so
     * showRemain false gives l1 = 2.
     */
    private void logRechargeResult(boolean isSuccess) {
        if (rechargeEntity != null) {
            Map<String, Object> params = new HashMap<>();
            String eventName = isSuccess ? "reader_recharge_success" : "reader_recharge_failed";
            if (isSuccess) {
                params.put("l0", mPresenter.orderId);
                params.put("s0", rechargeEntity.getName());
                params.put("s1", rechargeEntity.getCode());
                params.put("l1", rechargeEntity.getCount());
                params.put("l2", rechargeEntity.isVipType() ? 1 : 0);
                params.put("d0", rechargeEntity.getFinalMoney());
            } else {
                params.put("l0", mPresenter.orderId);
                params.put("l1", showRemain ? 1 : 2);
                params.put("s0", rechargeEntity.getCode());
            }

            BaseLogReq baseLogReq = new BaseLogReq(eventName);
            baseLogReq.addProperties(params);
            LogReporter.INSTANCE.report(baseLogReq);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph from the app component, with this activity as the module; the
        // inject call fills mPresenter, which later methods still null-check before use.
        DaggerRechargeResultComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectRechargeResultActivity(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras fall back to 0 and false.
        long orderId = getIntent().getLongExtra("order_id", 0);
        showRemain = getIntent().getBooleanExtra("show_remain", false);
        recoverVip = getIntent().getBooleanExtra("recover_vip", false);
        rechargeEntity = getIntent().getParcelableExtra("recharge_entity");
        // The query runs only when injection supplied a presenter, and the dialog stays up until
        // one of the two view callbacks calls hideLoading.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.setOrderId(orderId);
            mPresenter.queryOrderStatus(true);
        }
    }

    @Override
    public void hideLoading() {
        // Returns early once the activity is finishing, and any exception from dismiss is caught
        // and printed rather than propagated.
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {
        hideLoading();

        // A null status or null order info only shows a toast; the icon, texts and button label
        // stay as they were, so the button keeps its previous mode.
        if (orderStatus != null && orderStatus.getOrder_info() != null) {
            LogUtils2.info(TAG, "orderName:" + orderStatus.getOrder_info().getName());
            LogUtils2.info(TAG, "payType:" + orderStatus.getOrder_info().getPay_type());
            LogUtils2.info(TAG, "payStatus:" + orderStatus.getOrder_info().getPay_status());
            final RechargeOrderEntity orderInfo = orderStatus.getOrder_info();
            // User info from the response is stored for every answered query, whatever its pay
            // status.
            AppConfig.getInstance().setUser(orderStatus.getUser_info());
            // Sets the close-and-finish label as the default; only the pending branch below
            // replaces it.
            btnClose.setText(R.string.i_known);

            if (orderInfo.getPay_status() == OderStatusEnum.充值成功.getValue()) {
                imLogo.setImageResource(R.mipmap.recharge_success);
                tvStatusTitle.setText("充值成功");
                tvStatusContent.setText(orderInfo.getOrder_subject());
                btnClose.setText(R.string.i_known);
                logRechargeResult(true);

                // LoginEvent is posted only for a paid order.
                EventBus.getDefault().post(new LoginEvent());

                Map<String, Object> params = new HashMap<>();
                params.put("orderName", orderInfo.getName());
                // Any pay type other than 支付宝 is reported as 微信.
                params.put("payType", orderInfo.getPay_type() == PayTypeEnum.支付宝.getValue() ? "支付宝" : "微信");
                params.put("price", orderInfo.getRecharge_money());
                params.put("isLogin", AppConfig.getInstance().isLoggedIn() ? "已登录" : "未登录");
                Analytics.onEventMap("recharge_pay_success", params);

            } else if (orderInfo.getPay_status() == OderStatusEnum.签约成功_扣款失败.getValue()) {
                imLogo.setImageResource(R.mipmap.recharge_fialue);
                tvStatusTitle.setText("订购未完成");
                tvStatusContent.setText("");
                // The tip group is made visible only in this branch.
                llTip.setVisibility(View.VISIBLE);
                logRechargeResult(false);
                btnClose.setText(R.string.i_known);
            } else {
                imLogo.setImageResource(R.mipmap.recharge_fialue);
                tvStatusTitle.setText("充值中");
                tvStatusContent.setText(R.string.recharge_problem);
                // The label here comes from com.melronia.ad.R; any label other than the i_known
                // text makes the next tap re-query instead of close.
                btnClose.setText(com.melronia.ad.R.string.refresh);
            }
        } else {
            ToastUtils.showLongToast("订单状态信息获取失败");
        }

    }

    /**
     * Shows a failed query as an unfinished order with the i_known label, so the button closes the
     * screen rather than retrying; a failure event is logged only when rechargeEntity is present.
     */
    @Override
    public void showQueryFailed() {
        hideLoading();
        imLogo.setImageResource(R.mipmap.recharge_fialue);
        tvStatusTitle.setText("订购未完成");
        tvStatusContent.setText(R.string.recharge_problem);
        btnClose.setText(R.string.i_known);
        logRechargeResult(false);
        Analytics.onEvent("recharge_pay_error", "支付状态查询失败");
    }

    @OnClick({R.id.btn_close, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_close:
                // The button's mode is read from its visible text and compared with the i_known
                // string resource, which ties this behavior to the labels set in showOrderStatus
                // and showQueryFailed.
                if (TextUtils.equals(getString(R.string.i_known), btnClose.getText().toString())) {
                    // LoginEvent2 carries showRemain to listeners before the screen closes.
                    EventBus.getDefault().post(new LoginEvent2(showRemain));
                    finish();
                } else {
                    // 刷新
                    if (mPresenter != null) {
                        showLoadingDialog();
                        mPresenter.queryOrderStatus(true);
                    }
                }
                break;
        }
    }


    /**
     * The isShowing check keeps repeated refresh taps from showing the same dialog twice.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

}

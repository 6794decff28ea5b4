/*
 * Shows a recharge order's status. initData wires the close, completed and refresh clicks, reads
 * the order id from the intent, shows a loading dialog and asks the presenter for the order
 * status. showOrderStatus fills in the amount, pay type and order subject, then switches between a
 * problem layout with a refresh button and a success layout with the order details and a completed
 * button; showQueryFailed shows the problem layout. Refresh re-runs the same query, while close
 * and completed both just finish. The initial query and every refresh share one loading dialog.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.ToastUtils;
import app.mvp.contract.OrderStatusView;
import login.event.EventBus;
import login.event.LoginEvent;
import app.di.component.DaggerRechargeStatusComponent;
import app.analytics.Analytics;
import app.core.di.component.AppComponent;
import app.framework.utils.KeywordStore;
import app.framework.utils.HistoryStore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.arms.base.BaseActivity;
import com.melronia.ad.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.OderStatusEnum;
import com.melronia.fsn.enums.PayTypeEnum;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.presenter.RechargeStatusPresenter;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import com.velnodex.base.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RechargeStatusActivity extends BaseActivity<RechargeStatusPresenter> implements OrderStatusView {
    @BindView(com.fenvolor.manyue.reader.R.id.iv_pay_status)
    ImageView ivPayStatus;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_pay_status_detail)
    TextView tvPayStatusDetail;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(com.fenvolor.manyue.reader.R.id.iv_recharge_pay_type)
    ImageView ivRechargePayType;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_recharge_pay_type)
    TextView tvRechargePayType;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_recharge_set_meal)
    TextView tvRechargeSetMeal;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(com.fenvolor.manyue.reader.R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_completed)
    TextView tvCompleted;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(com.fenvolor.manyue.reader.R.id.ll_pay_success)
    LinearLayout llPaySuccess;
    /**
     * Created lazily by showLoadingDialog and reused across refreshes.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The inject call fills mPresenter; initData still checks it for null.
        DaggerRechargeStatusComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        HistoryStore.checkNotNull(message);
        KeywordStore.snackbarText(message);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return com.fenvolor.manyue.reader.R.layout.activity_recharge_status;
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Listeners are attached here rather than by the binding class, which only supplies the
        // views, so the binding must have run before this method.
        ivClose.setOnClickListener(view -> {
            onCloseClick(view);
        });
        tvCompleted.setOnClickListener(view -> onCompletedClick(view));
        tvRefresh.setOnClickListener(view -> onRefreshClick(view));
        // A missing extra gives 0.
        int orderId = getIntent().getIntExtra("order_id", 0);
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.setOrderType(orderId);
            mPresenter.queryOrderStatus(true);
        }
    }

    @Override
    public void hideLoading() {
        // Stops once the activity is finishing, and a failing dismiss is printed and swallowed.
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
    public void finish() {
        super.finish();
    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {
        hideLoading();

        // A null status or null order info only shows a toast and leaves the current layout in
        // place.
        if (orderStatus != null && orderStatus.getOrder_info() != null) {
            LogUtils2.info(TAG,"orderName:" + orderStatus.getOrder_info().getName());
            LogUtils2.info(TAG,"payType:" + orderStatus.getOrder_info().getPay_type());
            LogUtils2.info(TAG,"payStatus:" + orderStatus.getOrder_info().getPay_status());
            final RechargeOrderEntity orderInfo = orderStatus.getOrder_info();
            AppConfig.getInstance().setUser(orderStatus.getUser_info());
            // The amount is shown as the raw value behind a yuan sign; for example, a value of 6
            // gives ￥6.
            tvRechargeMoney.setText(String.format("￥%s", orderInfo.getRecharge_money()));
            // Only 微信 and 支付宝 get an icon; any other type hides the icon and shows 未知.
            if(orderInfo.getPay_type() == PayTypeEnum.微信.getValue()){
                ivRechargePayType.setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_wechat);
                tvRechargePayType.setText("微信");
            }else if(orderInfo.getPay_type() == PayTypeEnum.支付宝.getValue()){
                ivRechargePayType.setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_ali_pay);
                tvRechargePayType.setText("支付宝");
            }else{
                ivRechargePayType.setVisibility(View.GONE);
                tvRechargePayType.setText("未知");
            }
            tvRechargeSetMeal.setText(orderInfo.getOrder_subject());
            // Every status but success shows the refresh state; only a paid order falls into the
            // success display below.
            if (orderInfo.getPay_status() != OderStatusEnum.充值成功.getValue()) {
                ivPayStatus.setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_pay_problem);
                tvPayStatus.setText(com.fenvolor.manyue.reader.R.string.recharge_problem);
                tvRefresh.setVisibility(View.VISIBLE);
                tvCompleted.setVisibility(View.GONE);
                tvPayStatusDetail.setVisibility(View.VISIBLE);
                llOrderInfo.setVisibility(View.GONE);
            } else {
                tvRefresh.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.VISIBLE);
                ivPayStatus.setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_pay_success);
                tvPayStatus.setText(com.fenvolor.manyue.reader.R.string.recharge_success);
                llOrderInfo.setVisibility(View.VISIBLE);
                tvPayStatusDetail.setVisibility(View.GONE);
                // Posted on success so listeners reload account state.
                EventBus.getDefault().post(new LoginEvent());

                Map<String, Object> params = new HashMap<>();
                params.put("orderName",orderInfo.getName());
                // Unlike the pay-type label above, analytics reports any type other than 支付宝 as
                // 微信.
                params.put("payType",orderInfo.getPay_type() == PayTypeEnum.支付宝.getValue() ? "支付宝" : "微信");
                params.put("price",orderInfo.getRecharge_money());
                params.put("isLogin",AppConfig.getInstance().isLoggedIn() ? "已登录" :"未登录");
                Analytics.onEventMap("recharge_pay_success",params);

            }

        } else {
            ToastUtils.showLongToast("订单状态信息获取失败");
        }

    }

    /**
     * A failed query reuses the problem layout with refresh visible, hides the order details and
     * logs an error event.
     */
    @Override
    public void showQueryFailed() {
        hideLoading();
        llOrderInfo.setVisibility(View.GONE);
        ivPayStatus.setImageResource(com.fenvolor.manyue.reader.R.mipmap.icon_pay_problem);
        tvPayStatus.setText(com.fenvolor.manyue.reader.R.string.recharge_problem);
        tvRefresh.setVisibility(View.VISIBLE);
        tvCompleted.setVisibility(View.GONE);
        tvPayStatusDetail.setVisibility(View.VISIBLE);
        Analytics.onEvent("recharge_pay_error", "支付状态查询失败");
    }


    /**
     * Close and completed both only finish; no event is posted on exit.
     */
    private void onCloseClick(View view) {

        finish();
    }

    /**
     * The dialog is shown first and is dismissed by whichever view callback answers the query.
     */
    private void onRefreshClick(View view) {
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.queryOrderStatus(true);
        }
    }

    private void onCompletedClick(View view) {
        finish();
    }


    /**
     * The isShowing check prevents a second show when refresh is tapped while a query is still
     * pending.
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

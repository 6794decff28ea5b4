/*
 * Shows recharge packages in a two-column grid with a trailing footer row for choosing a pay
 * method and reading notes. It then creates an order through the presenter and hands it to Alipay,
 * WeChat pay, a WeChat signing request or a redirect URL. A tap on a package goes through the
 * delegate callback to selectItem, which moves selectedIndex and refills payTypes. The footer
 * binder reads selectedIndex, payTypes and packageEntity each time it rebinds. Pay results and
 * several presenter callbacks are posted as WeakHandler messages, so handleMsg acts on them later
 * and skips them once the activity is finishing. preEntrustPending and orderEntity together make
 * onResume poll the order's paid status after the user returns from an outside app.
 */
package com.melronia.fsn.ui.activity.recharge;

import app.analytics.Analytics;
import app.di.component.DaggerRechargeComponent;
import login.event.MessageEvent;
import app.mvp.contract.OrderView;

import app.privacy.PrefsStore;
import app.privacy.PrivacyLinks;
import app.privacy.AppInstallChecker;
import app.privacy.ThreadUtils;
import app.privacy.ToastUtils;
import app.privacy.WeakHandler;
import app.core.di.component.AppComponent;
import com.melronia.fsn.app.AppConfig;
import com.melronia.log.LogReporter;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.ScreenUtils2;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.Linker;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.enums.PayTypeEnum;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PackageEntity;
import com.melronia.fsn.mvp.model.entity.RechargeConfig;
import com.melronia.fsn.mvp.model.entity.RechargeEntity;
import com.melronia.fsn.mvp.model.entity.WXOrderEntity;
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq;
import com.melronia.fsn.mvp.presenter.RechargePresenter;
import com.melronia.fsn.ui.activity.RechargeResultActivity;
import com.melronia.fsn.ui.activity.recharge.binder.SpItemBinder;
import com.melronia.fsn.ui.activity.recharge.binder.VipItemBinder;
import com.melronia.fsn.ui.activity.recharge.delegate.RechargeDelegateCallback;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements OrderView, WeakHandler.MessageCallback {
    @BindView(R.id.rv_recharge)
    RecyclerView rvRecharge;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.tv_vip_policy)
    TextView tvVipPolicy;
    /**
     * Read from the remain_vip extra; when true, showPackage keeps only VIP-type packages in the
     * list.
     */
    boolean remainVip;
    /**
     * Never assigned in this class, so it keeps its default false when passed to
     * RechargeResultActivity.
     */
    boolean showRemain;
    private LoadingDialog progressDialog;
    /**
     * Its items are the RechargeEntity rows followed by one String footer, so the last index is
     * always the footer row once packages have loaded.
     */
    MultiAdapterHelper adapterHelper;
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * 当前选中的套餐索引
     */
    private int selectedIndex = -1;

    /*
    当前选中的支付方式
     */
    private PayTypeEnum payType = PayTypeEnum.微信;
    /**
     * Pay methods offered for the selected package, in the order of its payType string.
     * updatePayTypes refills it, and the footer binder turns each entry into a radio button with
     * the first one checked.
     */
    private final List<PayTypeEnum> payTypes = new ArrayList<>();

    /**
     * Set from the selected item only when the recharge button is clicked, then reused by the
     * reorder message and passed to the result screen.
     */
    private RechargeEntity rechargeEntity = null;
    private IWXAPI wxApi;
    /**
     * Last order from showOrder; its id opens the success screen and drives the paid-status poll.
     */
    private OrderEntity orderEntity;
    /**
     * Set when the user is sent to an outside app by a redirect or signing request, so onResume
     * starts polling; showLoading clears it.
     */
    private boolean preEntrustPending = false;
    /**
     * Kept only for its description text, which the footer reminder shows; it may be null.
     */
    private PackageEntity packageEntity;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on ThreadUtils' serial
     * executor instead of the calling thread.
     */
    private void runAliPayAsync(String ali_body) {
        ThreadUtils.executeSerial(() -> payByAlipay(ali_body));
    }

    /**
     * Opens the redirect URL only when Alipay is installed, and marks a pending flow so onResume
     * polls. Otherwise nothing happens and no message is shown.
     */
    private void handleRedirectUrl(String redirectUrl) {
        if (AppInstallChecker.isAlipayInstalled(AppConfig.getInstance().getContext())) {
            preEntrustPending = true;
            Intent intent = new Intent();
            intent.setData(Uri.parse(redirectUrl));
            launchActivity(intent);
        }
    }

    /**
     * Rebuilds payTypes from the comma-separated payType string of the item at selectedPosition,
     * where only code "2" adds an entry. For "2,1" the list holds just Alipay, and payType becomes
     * Alipay because it came first. An index of -1 or the footer String throws before clear() and
     * leaves payTypes unchanged; the catch swallows it.
     */
    private void updatePayTypes(int selectedPosition) {
        try {
            RechargeEntity rechargeEntity = (RechargeEntity) adapterHelper.getItems().get(selectedPosition);
            payTypes.clear();
            /*
            逗号分隔的支付方式，2 为支付宝
             */
            String[] split = rechargeEntity.getPayType().split(",");
            for (int i = 0; i < split.length; i++) {
                String type = split[i];
                if (TextUtils.equals("2", type)) {
                    payTypes.add(PayTypeEnum.支付宝);
                    if (i == 0) {
                        payType = PayTypeEnum.支付宝;
                    }
                }
            }

            for (String type : split) {
            }
            // Rebinds only the footer row, with a payload, so its radio buttons reflect the new
            // payTypes.
            adapterHelper.notifyItemChanged(adapterHelper.getItems().size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        remainVip = getIntent().getBooleanExtra("remain_vip", false);
        Analytics.onEvent("recharge_enter");
        // The handle is created here so requestRecharge can check whether WeChat is installed, and
        // so pay and signing requests can be sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initRecyclerView();
        Analytics.onEvent("recharge_enter");
        // Loading starts here; the result arrives in showPackage.
        if (mPresenter != null) {
            mPresenter.loadRechargePackage();
        }
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_remain", showRemain);
        String vipPolicyText = "充值前请阅读 《会员服务协议》";
        // Renders the agreement text with its link part in the given colour.
        PrivacyLinks.setLinkTextWithColor(tvVipPolicy, vipPolicyText, Color.parseColor("#D3B584"));
    }

    private void initRecyclerView() {

        // Shared by both item binders: they read the selected index to draw selection, and they
        // report taps through onPageChanged.
        RechargeDelegateCallback rechargeDelegate = new RechargeDelegateCallback() {
            @Override
            public void onPageChanged(int position) {
                selectItem(position);
            }

            @Override
            public int getSelectedIndex() {
                return selectedIndex;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        };


        // Two spans per row: ordinary packages take one span each, while VIP packages and the
        // footer String take the whole row. The Linker picks binders by array index: 1
        // (VipItemBinder) for VIP items, 0 (SpItemBinder) for the rest.
        adapterHelper = MultiAdapterHelper.create(rvRecharge)
                .setEnableLoadMore(false)
                .setLayoutSpan(2, new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        Object itemAtPosition = adapterHelper.getItems().get(position);
                        if (itemAtPosition instanceof RechargeEntity) {
                            if (!((RechargeEntity) itemAtPosition).isVipType()) {
                                return 1;
                            }
                        }
                        return 2;
                    }
                })
                .buildAdapter()
                .register(RechargeEntity.class, (Linker<RechargeEntity>) (position, item) -> item.isVipType() ? 1 : 0,
                        new ItemViewBinder[]{new SpItemBinder(rechargeDelegate),
                        new VipItemBinder(rechargeDelegate)})
                .register(String.class, new BaseItemBinder<String>() {
                    // Top margin computed once after layout; 0 means not yet measured, so convert
                    // schedules a measurement.
                    int reminderTop;

                    // Sets the margin to the distance from a point two thirds down the radio group
                    // to the screen bottom. For example, screen 2000, group top 1500 and height 90
                    // give 2000 - 1500 - 60 = 440.
                    private void layoutReminder(RadioGroup payTypesView, TextView tvReminder) {
                        int[] location = new int[2];
                        payTypesView.getLocationInWindow(location);
                        int screenHeight = ScreenUtils2.getScreenHeight(AppConfig.getInstance().getContext());
                        int marginTop = screenHeight - location[1] - payTypesView.getHeight() * 2 / 3;
                        reminderTop = marginTop;
                        RelativeLayout.LayoutParams reminderIntro = (RelativeLayout.LayoutParams) tvReminder.getLayoutParams();
                        reminderIntro.setMargins(0, marginTop, 0, 0);
                        tvReminder.setLayoutParams(reminderIntro);
                    }


                    // The view id doubles as the method key: the WeChat id gets the WeChat label,
                    // and any other id gets the Alipay label.
                    private RadioButton createRadioButton(int id, boolean checked) {
                        RadioButton payType = (RadioButton) LayoutInflater.from(mActivity).
                                inflate(R.layout.item_pay_type, null);
                        payType.setId(id);
                        payType.setText(id == R.id.rb_check_wx ? R.string.txt_wechat_pay : R.string.txt_ali_pay);
                        payType.setChecked(checked);
                        return payType;
                    }

                    // Any id other than the WeChat button means Alipay.
                    private void onPayTypeChecked(RadioGroup payTypesView, int checkedId) {
                        if (checkedId == R.id.rb_check_wx) {
                            payType = PayTypeEnum.微信;
                        } else {
                            payType = PayTypeEnum.支付宝;
                        }
                    }

                    @Override
                    protected void convert(BaseViewHolder viewHolder, String item, int position, List<Object> payloads) {
                        RadioGroup payTypesView = (RadioGroup) viewHolder.getView(R.id.rg_pay_method);
                        // Needed because buttons are added on every bind, including payload-only
                        // rebinds, and would otherwise pile up.
                        payTypesView.removeAllViews();//清空
                        TextView tvPolicy = (TextView) viewHolder.getView(R.id.tv_policy);
                        TextView reduce = (TextView) viewHolder.getView(R.id.tv_reduce);
                        // selectedIndex can be -1 or point at the footer, hence the guard and the
                        // instanceof check.
                        Object selected = selectedIndex > -1 ? adapterHelper.getItems().get(selectedIndex) : null;
                        RechargeEntity rechargeEntity = selected instanceof RechargeEntity ? (RechargeEntity) selected : null;
                        if (rechargeEntity != null && rechargeEntity.isVipType()) {
                            String vipPolicyText = PrefsStore.getInstance().getString("txt_under_recharge_button");
                            PrivacyLinks.setLinkText(tvPolicy, vipPolicyText, false);
                            tvPolicy.setVisibility(View.VISIBLE);
                        } else {
                            tvPolicy.setVisibility(View.GONE);
                        }
                        // Hidden by default; it is shown again only when an Alipay entry has
                        // discount text.
                        reduce.setVisibility(View.INVISIBLE);

                        if (payTypes != null) {
                            for (int i = 0; i < payTypes.size(); i++) {
                                payTypesView.addView(createRadioButton(payTypes.get(i) == PayTypeEnum.微信 ? R.id.rb_check_wx : R.id.rb_check_zfb, i == 0));
                                if (payTypes.get(i) == PayTypeEnum.支付宝 && rechargeEntity != null && !TextUtils.isEmpty(rechargeEntity.getAlipayRandomFree())) {
                                    reduce.setText(rechargeEntity.getAlipayRandomFree());
                                    reduce.setVisibility(View.VISIBLE);
                                    //提前动态设置间距
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reduce.getLayoutParams();
                                    // Shifts the badge under the Alipay button: 30dp when that
                                    // button is first, 142dp when it follows the WeChat button.
                                    layoutParams.leftMargin = app.privacy.ScreenUtils2.dpToPx(i == 0 ? 30.0F : 142.0F);
                                    reduce.setLayoutParams(layoutParams);
                                }
                            }
                        }
                        // Attached after the buttons are checked, so the initial check does not
                        // call onPayTypeChecked; payType then keeps the value that updatePayTypes
                        // set.
                        payTypesView.setOnCheckedChangeListener((group, checkedId) -> {
                            onPayTypeChecked(group, (int) checkedId);
                        });
                        TextView tvReminder = (TextView) viewHolder.getView(R.id.tv_reminder);
                        // The window position is only known after layout, so the measurement is
                        // posted to run after it.
                        if (reminderTop == 0) {
                            payTypesView.post(() -> {
                                layoutReminder(payTypesView, tvReminder);
                            });
                        }
                        if (packageEntity != null) {

                            RechargeConfig rechargeConfig = packageEntity.getRechargeConfig();

                            // Prefers the recharge config description and falls back to the
                            // package description.
                            String desc = rechargeConfig == null ? packageEntity.getDesc() : rechargeConfig.getRecharge_desc();
                            PrivacyLinks.setLinkText(tvReminder, desc, true);
                            tvReminder.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }

                    @Override
                    protected int getViewLayoutId() {
                        return R.layout.binder_item_activity_recharge_bottom;
                    }
                });
    }

    /**
     * Result code "9000" posts the success message, and any other code goes through showDetail as
     * a failure. SDK exceptions are only printed, so the user sees nothing in that case.
     */
    private void payByAlipay(String aliBody) {
        try {
            Analytics.onEvent("recharge_pay_app", "支付宝");
            PayTask aliPay = new PayTask(mActivity);
            Map<String, String> result = aliPay.payV2(aliBody, true);

            MessageEvent messageEvent = new MessageEvent(result);
            messageEvent.setPayType("支付宝");
            if (TextUtils.equals(messageEvent.getCode(), "9000")) {  //支付宝支付成功
                handler.sendEmptyMessage(4358);
            } else {
                showDetail(messageEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a tap on the current item. Otherwise it rebinds the old and new rows with a payload
     * so only their selection look changes, then recomputes pay types for the new package.
     */
    private void selectItem(int position) {
        if (position == selectedIndex) {
            return;
        }
        int prevSelectedIndex = selectedIndex;
        selectedIndex = position;
        //刷新选中状态
        adapterHelper.notifyItemChanged(prevSelectedIndex, 0);
        adapterHelper.notifyItemChanged(selectedIndex, 0);
        updatePayTypes(position);

    }

    /**
     * Only WeChat is checked for installation here. The order result comes back through showOrder.
     */
    private void requestRecharge() {
        if (!wxApi.isWXAppInstalled() && payType == PayTypeEnum.微信) {
            ToastUtils.showLongToast("微信未安装，无法使用微信支付");
            return;
        }
        mPresenter.createOrder(rechargeEntity.getCode(), payType.getValue());
    }

    /**
     * Copies the server-signed order fields into a PayReq and sends it through the WeChat SDK;
     * this class does not receive the pay result directly.
     */
    private void payByWechat(WXOrderEntity wxBody) {
        PayReq request = new PayReq();
        request.appId = wxBody.getAppid();
        request.partnerId = wxBody.getPartnerid();
        request.prepayId = wxBody.getPrepayid();
        request.packageValue = wxBody.getPackageX();
        request.nonceStr = wxBody.getNoncestr();
        request.timeStamp = wxBody.getTimestamp();
        request.sign = wxBody.getSign();
        wxApi.sendReq(request);
        Analytics.onEvent("recharge_pay_app", "微信");
    }

    /**
     * Sends the pre-entrust id to WeChat's business web view and sets preEntrustPending so
     * onResume polls when the user returns.
     */
    private void payWechatEntrust(String preEntrustId) {
        WXOpenBusinessWebview.Req entrustReq = new WXOpenBusinessWebview.Req();
        entrustReq.businessType = 12;
        HashMap<String, String> map = new HashMap<>(1);
        map.put("pre_entrustweb_id", preEntrustId);
        entrustReq.queryInfo = map;
        wxApi.sendReq(entrustReq);
        preEntrustPending = true;
        Analytics.onEvent("recharge_pay_app", "微信-纯签约");
    }

    /**
     * The recharge button copies a valid selection into rechargeEntity before ordering. Without
     * one, the rechargeEntity from an earlier click is reused, and the toast shows only when none
     * was ever set.
     */
    @OnClick({R.id.btn_recharge, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if (adapterHelper.getItems().size() > selectedIndex && selectedIndex > -1) {
                    Object itemAtPosition = adapterHelper.getItems().get(selectedIndex);
                    if (itemAtPosition instanceof RechargeEntity) {
                        rechargeEntity = (RechargeEntity) itemAtPosition;
                    }
                }
                if (rechargeEntity != null) {
                    if (payType != null) {
                        // Logs the attempt with the package code, pay type value and final amount
                        // before the order request is sent.
                        BaseLogReq logReq = new BaseLogReq("create_recharge_order");
                        logReq.addProperties(new HashMap<String, Object>() {{
                            put("s0", "我的-充值");
                            put("s1", rechargeEntity.getCode());
                            put("l1", payType.getValue());
                            put("d0", rechargeEntity.getFinalMoney());
                        }});
                        LogReporter.INSTANCE.report(logReq);
                        requestRecharge();
                    } else {
                        ToastUtils.showToast("请选择支付方式");
                    }
                } else {
                    ToastUtils.showToast("套餐信息获取失败");
                }
                break;

            case R.id.iv_back:
                close();
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through the generated component, with this activity passed to the
        // module as the view.
        DaggerRechargeComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectRechargeActivity(this);
    }

    @Override
    public void hideLoading() {
        // Posts the same message as a successful payment, so when an order exists it opens the
        // result screen.
        handler.sendEmptyMessage(4358);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    /**
     * Picks the path in this order: the Alipay body when Alipay is chosen, then the redirect URL,
     * then the WeChat pay body, then the pre-entrust id. When none applies, nothing happens. For
     * example, with WeChat chosen and both wx_body and redirect_url present, the redirect wins.
     */
    @Override
    public void showOrder(OrderEntity order) {
        orderEntity = order;
        if (payType == PayTypeEnum.支付宝 && !TextUtils.isEmpty(order.getAli_body())) {
            runAliPayAsync(order.getAli_body());
        } else {
            if (order.getRedirect_url() != null) {
                handleRedirectUrl(order.getRedirect_url());
            } else if (order.getWx_body() != null) {
                payByWechat(order.getWx_body());
            } else if (!TextUtils.isEmpty(order.getPre_entrust_id())) {
                payWechatEntrust(order.getPre_entrust_id());
            }
        }
    }

    @Override
    public void showPackage(PackageEntity rechargePackage) {
        this.packageEntity = rechargePackage;
        if (rechargePackage == null) {
            return;
        }
        if (rechargePackage.getList() == null || rechargePackage.getList().isEmpty()) {
            return;
        }
        List<Object> list = new ArrayList<>();
        for (RechargeEntity rechargeEntity : rechargePackage.getList()) {
            if (rechargeEntity.getSelected()) {
                // Records the list size at the moment a selected package is met. When remainVip
                // drops that package, the index points at the next kept item or the footer. With
                // no selected package, the earlier value stays.
                selectedIndex = list.size();
            }
            if (remainVip) {
                if (rechargeEntity.isVipType()) {
                    list.add(rechargeEntity);
                }
            } else {
                list.add(rechargeEntity);
            }
        }
        // Footer row; its String type selects the footer binder.
        list.add("");
        adapterHelper.updateItemsWithNotify(list, true, true);
        updatePayTypes(selectedIndex);
    }

    @Override
    public void showEmpty() {
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        try {
            // Skips dismissing once the activity is finishing; the catch also absorbs any
            // exception the dismiss throws.
            if (isFinishing()) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog once and reuses it, showing it only if it is not already showing.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Every message is dropped once the activity is finishing, including delayed polls.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 4357: // 支付失败
                // obj is the MessageEvent set by showDetail.
                MessageEvent event = (MessageEvent) msg.obj;
                if (event != null) {
                    Analytics.onEvent("recharge_pay_error", event.getPayType(), event.getCode(), event.getDetail());
                    ToastUtils.showToast(event.getMessage());
                }
                break;

            case 4359: // 重新下单
                // Reorders with the last clicked package and pay type; nothing happens if any of
                // them is missing.
                if (mPresenter != null && rechargeEntity != null && payType != null) {
                    mPresenter.createOrder(rechargeEntity.getCode(), payType.getValue());
                }
                break;

            case 4358: // 支付成功
                // Without an order there is no id for the result screen, so a toast is shown
                // instead.
                if (orderEntity == null) {
                    ToastUtils.showToast("订单信息异常，请联系管理员");
                    return;
                }
                // Passes the clicked package to the result screen and closes this one.
                RechargeResultActivity.start(this, orderEntity.getOrder_id(), showRemain, rechargeEntity);
                finish();
                break;

            case 4360: // 查询订单支付结果
                if (mPresenter != null) {
                    // Posted only from onResume, which checks that orderEntity is set.
                    mPresenter.checkOrderPaid(orderEntity.getOrder_id());
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Clearing the flag first stops a later onResume from polling again.
        preEntrustPending = false;
        handler.sendEmptyMessage(4358);
    }

    @Override
    public void showDetail(MessageEvent messageEvent) {
        // Wraps the event as a failure message for handleMsg. payByAlipay calls this on its
        // executor thread.
        Message msg = new Message();
        msg.what = 4357;
        msg.obj = messageEvent;
        handler.sendMessage(msg);
    }

    public void close() {
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.info("isPreEntrust", "============isPreEntrust================" + preEntrustPending + "     " + orderEntity);
        // On return from an outside flow with an order, shows the loader and checks payment after
        // 3 * 1000 = 3000 ms.
        if (preEntrustPending && orderEntity != null) {
            showProgressDialog();
            handler.sendEmptyMessageDelayed(4360, 3 * 1000);
        }
    }
}

/*
 * The payment counterpart of the WeChat entry screen: the same injection, no layout, and an IWXAPI
 * built in initData and reused on new intents. onResp turns a payment response into a result map
 * and posts it on the app's EventBus. Other responses and all requests just close the screen.
 */
package com.fenvolor.bds.reader.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arms.base.BaseActivity;
import com.melronia.fsn.mvp.presenter.WXPayEntryPresenter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import app.core.di.component.AppComponent;
import app.di.component.WXPayEntryActivityComponent;
import app.mvp.contract.ActionView;
import login.event.EventBus;
import login.event.MessageEvent;

/**
 * WeChat starts this screen with the result of a WeChat payment. The result is posted as the app's
 * pay-result event (code "0" is a paid order, as WeChat reports it), then the screen closes.
 */
public class WXPayEntryActivity extends BaseActivity<WXPayEntryPresenter> implements ActionView, IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WXPayEntryActivityComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An intent the API cannot take closes the screen without posting anything.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only COMMAND_PAY_BY_WX responses are posted; a response of any other type closes the
        // screen without an event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Map<String, String> result = new HashMap<>();
            // errCode is stored as text under resultStatus, so subscribers compare strings: 0
            // becomes "0" and a negative code such as -1 becomes "-1".
            result.put("resultStatus", String.valueOf(resp.errCode));
            // The SDK's error text goes under memo.
            result.put("memo", resp.errStr);
            MessageEvent event = new MessageEvent(result);
            // The pay-type label lets subscribers tell this result from those of other payment
            // channels.
            event.setPayType("微信");
            // Posted on the default bus before finish(), so the event is sent even though the
            // screen closes right after.
            EventBus.getDefault().post(event);
        }
        finish();
    }

    @Override
    public void killMyself() {
        finish();
    }
}

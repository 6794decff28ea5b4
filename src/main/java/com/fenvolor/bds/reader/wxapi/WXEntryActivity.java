/*
 * Activity with no layout (getLayoutId returns 0) that receives WeChat's callback intents. Both
 * initData and onNewIntent hand the intent to an IWXAPI. Every outcome ends in finish(): an intent
 * the API does not accept, a request, or a response. The presenter is injected through
 * WXEntryActivityComponent.
 */
package com.fenvolor.bds.reader.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arms.base.BaseActivity;
import com.melronia.fsn.mvp.presenter.WXEntryActivityPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.di.component.AppComponent;
import app.di.component.WXEntryActivityComponent;
import app.mvp.contract.BaseView;

/**
 * WeChat starts this screen when it returns from a request other than a payment, such as the
 * monthly-renewal contract page. The app learns the contract's state from its server when the
 * recharge screen resumes, so this screen only hands the answer to the WeChat API and closes.
 */
public class WXEntryActivity extends BaseActivity<WXEntryActivityPresenter> implements BaseView, IWXAPIEventHandler {

    /**
     * Created in initData and reused by onNewIntent for later callbacks that arrive at the same
     * instance.
     */
    private IWXAPI wxApi;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WXEntryActivityComponent.builder()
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
        // handleIntent returns false for an intent it cannot take, and the screen then closes at
        // once instead of staying blank. Otherwise it calls onReq or onResp, which close it.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest callback rather than the one that
        // first started the screen.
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
        // The response itself is not read.
        finish();
    }

    @Override
    public void killMyself() {
        finish();
    }
}

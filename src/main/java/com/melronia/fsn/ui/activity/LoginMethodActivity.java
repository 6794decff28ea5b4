/*
 * One-key login screen that logs in with the phone number supplied by the SIM operator through
 * PhoneAuthManager. On start it reuses a number cached in PrefsStore or, if there is none, shows a
 * loading dialog and asks PhoneAuthManager for an auth result. The presenter turns that result
 * into a number and delivers it back through showMessage. Tapping one-key login sends the number
 * to the presenter's quickLogin, whose success arrives in showUserInfo, while the other-login
 * button swaps to the SMS LoginActivity. PhoneAuthManager is released when the activity is
 * destroyed.
 */
package com.melronia.fsn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Token;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.presenter.LoginPresenter;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import app.di.component.DaggerLoginComponent;
import app.login.PhoneAuthManager;
import app.mvp.contract.UserView;
import app.privacy.AppTextUtils;
import app.privacy.PrefsStore;
import app.privacy.PrivacyLinks;
import app.privacy.ToastUtils;
import app.reader.callback.ResultListener;
import login.event.EventBus;
import login.event.LoginEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.KeywordStore;

public class LoginMethodActivity extends BaseActivity<LoginPresenter> implements UserView {

    @BindView(R.id.checkbox_policy)
    CheckBox checkboxPolicy;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    /**
     * Renders the policy text with its links on the checkbox.
     */
    private void updatePolicy(){
        PrivacyLinks.setLinkText(checkboxPolicy, getResources().getString(R.string.text_policy),true);
    }
    private LoadingDialog loadingDialog;
    /**
     * Set from the cache or by showMessage; while it is empty, one-key login is refused.
     */
    private String phoneNumber;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_method;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty cache value starts the operator auth round trip; a cached number is displayed
        // at once without it.
        phoneNumber = PrefsStore.getInstance().getString("one_key_login_mobile_phone");
        if (TextUtils.isEmpty(phoneNumber)){
            showLoadingDialog();
            PhoneAuthManager.getInstance().loginAuth(new ResultListener() {
                @Override
                public void onResultReset(String s, String s1) {
                    // On the reset callback the dialog is hidden and a message is shown.
                    showToast("获取手机消息失败");
                }

                @Override
                public void onResult(String result, String jsonObject) {
                    if (mPresenter != null) {
                        // The auth result and its JSON payload go to the presenter's findMobile;
                        // if no presenter is present, nothing happens.
                        mPresenter.findMobile(result, jsonObject);
                    }
                }
            });
        }
        else {
            showMessage(phoneNumber);
        }
        // The subtitle names the operator reported by PhoneAuthManager.
        tvSub.setText(getString(R.string.provider_sim_authen, PhoneAuthManager.getInstance().getOperatorName()));
        updatePolicy();

    }

    /**
     * Receives the phone number through the message callback. It caches the number for later
     * visits, shows a masked form and closes the loading dialog.
     */
    @Override
    public void showMessage(String phone) {
        PrefsStore.getInstance().putString("one_key_login_mobile_phone", phone);
        phoneNumber = phone;
        final String formattedPhone = AppTextUtils.maskPhoneNumber(phone);
        tvPhone.setText(formattedPhone);

        hideLoading();
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    /**
     * Creates the dialog once, on first use, and avoids showing it twice.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismissal is skipped while finishing, and any exception it throws is caught and printed.
        try {
            if (isFinishing()){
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
    public void showToast(String msg) {
        hideLoading();
        KeywordStore.snackbarText(msg);
    }

    @Override
    public void onUserIdLoaded(long userId) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void showTip(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showUserInfo(User o) {
        AppConfig.getInstance().setUser(o);
        if (o != null && o.getToken() != null){
            Token token = o.getToken();
            AppConfig.getInstance().setAccessToken(token.getFullAccessToken());
        }

        // Unlike the event in LoginActivity, this one carries no start code.
        EventBus.getDefault().post(new LoginEvent());
        setResult(RESULT_OK);
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases PhoneAuthManager after the base teardown.
        PhoneAuthManager.getInstance().release();
    }

    @OnClick({R.id.iv_back, R.id.tv_other_login, R.id.tv_one_key_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_other_login:
                // Finishes itself after launching the SMS screen, so pressing back does not return
                // here.
                Intent intent=new Intent(mContext,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_one_key_login:

                // A checked policy box and a known number are both needed; if either is missing,
                // the same policy notice is shown.
                if (!checkboxPolicy.isChecked() || TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.showLongToast(R.string.notice_text_policy);
                    return;
                }

                mPresenter.quickLogin(phoneNumber);
                break;
        }
    }


    public void closeActivity() {
        finish();
    }
}

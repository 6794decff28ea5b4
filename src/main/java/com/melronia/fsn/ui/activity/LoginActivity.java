/*
 * Phone-number login screen with SMS verification. The user types a number, requests a code with
 * the count-down button, then sends the number and a four-character code to the injected
 * LoginPresenter. The presenter answers through the UserView callbacks. These drive the count-down
 * label and, on success, store the user and access token, post a LoginEvent and close with
 * RESULT_OK. The last number used for a code request is saved in PrefsStore and filled in on the
 * next visit, and a start code from the launching intent travels with the login request and the
 * final event.
 */
package com.melronia.fsn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Token;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.presenter.LoginPresenter;
import app.analytics.Analytics;
import app.di.component.DaggerLoginComponent;
import app.login.PhoneAuthManager;
import app.mvp.contract.UserView;
import app.privacy.AppTextUtils;
import app.privacy.PrefsStore;
import app.privacy.PrivacyLinks;
import app.privacy.ToastUtils;
import login.event.EventBus;
import login.event.LoginEvent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;
import app.core.di.component.AppComponent;

public class LoginActivity extends BaseActivity<LoginPresenter> implements UserView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_login)
    ShapeTextView tvLogin;
    @BindView(R.id.checkbox_policy)
    CheckBox checkboxPolicy;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_count_down)
    ShapeTextView tvCountDown;

    @BindView(R.id.im_delete)
    ImageView imDelete;
    /**
     * Opens the login flow without a start code.
     */
    public static void start(Context context) {
        startWithCode(context, null);
    }

    /**
     * Chooses the screen by PhoneAuthManager state: when isLoggedIn is true the one-key
     * LoginMethodActivity opens, otherwise this activity. Either way the code rides along as the
     * start_code extra, which may be null.
     */
    public static void startWithCode(Context context, String s) {
        PrefsStore.getInstance().getBoolean("hide_one_key_login", false);
        final Intent intent;
        if (PhoneAuthManager.getInstance().isLoggedIn()){
            intent = new Intent(context,LoginMethodActivity.class);
        }else {
            intent = new Intent(context, LoginActivity.class);
        }

        intent.putExtra("start_code", s);
        KeywordStore.startActivity(intent);
    }

    /**
     * Replaced in initData by the start_code extra, so it can be null after launch; it is passed
     * to the presenter on login and into the LoginEvent.
     */
    private String startCode = "";

    @Override
    public void hideInputMethod(View view) {
        // A null view is ignored rather than dereferenced.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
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
    public void initData(@Nullable Bundle savedInstanceState) {
        Analytics.onEvent("login_enter", "进入登录页面");
        final String string = PrefsStore.getInstance().getString("key_mobile_phone", null);
        startCode = getIntent().getStringExtra("start_code");
        // The watcher is attached before the saved number is set, so filling it in fires
        // onTextChanged and brings the delete icon and the login button state up to date.
        etPhone.addTextChangedListener(this);
        if (!TextUtils.isEmpty(string)) {
            etPhone.setText(string);
            etPhone.setSelection(string.length());
        }
        showPolicyText();

        // Focus and the soft keyboard go to the phone field so the user can type at once.
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        showInputMethod(etPhone);

        etVerifyCode.addTextChangedListener(this);
        checkboxPolicy.setOnCheckedChangeListener(this::onPolicyChecked);
    }


    @OnClick({R.id.iv_back, R.id.tv_count_down, R.id.tv_login, R.id.im_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_count_down:
                final String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.hint_phone);
                    return;
                }
                // An empty number and a malformed one get different hints; only a number passing
                // AppTextUtils.isPhoneNumber is saved and sent.
                if (!AppTextUtils.isPhoneNumber(phone)) {
                    ToastUtils.showToast(R.string.hint_phone_wrongful);
                    return;
                }
                // Saved before the request, so the number is filled in on the next visit even if
                // sending fails.
                PrefsStore.getInstance().putString("key_mobile_phone", phone);
                if (mPresenter != null){
                    mPresenter.sendSmsCode(phone);
                }
                break;
            case R.id.tv_login:
                // The policy box is checked here rather than in updateLoginButton, so the button
                // can be enabled while the box is unchecked and a click then shows the policy
                // notice instead.
                if (!checkboxPolicy.isChecked()){
                    ToastUtils.showLongToast(R.string.notice_text_policy);
                    return;
                }
                hideInputMethod(tvLogin);
                final String phone1 = etPhone.getText().toString();
                final String verifyCode = etVerifyCode.getText().toString();
                if (mPresenter != null){
                    mPresenter.login(phone1, verifyCode, startCode);
                }
                break;
            case R.id.im_delete:
                etPhone.setText("");
                break;
        }
    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Disables the count-down button and shows the value in whole seconds by integer division:
     * 60000 becomes "60s" and 59999 becomes "59s". Skipped once the activity is finishing.
     */
    @Override
    public void onUserIdLoaded(long userId) {
        if (!isFinishing()) {
            tvCountDown.setEnabledPlus(false);
            tvCountDown.setText(userId / 1000 + "s");
        }
    }

    /**
     * Restores the count-down button so a new code can be requested.
     */
    @Override
    public void onLoginSuccess() {
        if (!isFinishing()) {
            tvCountDown.setText("重新获取");
            tvCountDown.setEnabledPlus(true);
        }
    }

    @Override
    public void showUserInfo(User o) {
        AppConfig.getInstance().setUser(o);
        if (o != null && o.getToken() != null) {
            Token token = o.getToken();
            AppConfig.getInstance().setAccessToken(token.getFullAccessToken());
        }
        // The start code is forwarded only when the returned user reports loginRewardSuccess; a
        // null user or a false flag posts the event with null.
        String string = startCode;
        if (o == null || !o.loginRewardSuccess) {
            string = null;
        }
        EventBus.getDefault().post(new LoginEvent(string));
        setResult(RESULT_OK);
        closeActivity();
    }

    @Override
    public void showTip(@NonNull String errorMessage) {
        HistoryStore.checkNotNull(errorMessage);
        KeywordStore.snackbarText(errorMessage);
    }


    @Override
    public void hideLoading() {
        ViewDefaults.hideLoading(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by both text fields. Whichever field changed, the delete icon follows whether the
     * phone field is empty, and the login button is re-evaluated.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String s1 = etPhone.getText().toString();
        imDelete.setVisibility(s1.length() == 0 ? View.GONE : View.VISIBLE);
        updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Enables login only for an 11-character number and a 4-character code, e.g. 11 digits plus
     * "1234"; a 10-character number or a 5-character code leaves it disabled. Only length is
     * checked here, not the number's format.
     */
    private void updateLoginButton() {
        final String phone = etPhone.getText().toString();
        final String verifyCode = etVerifyCode.getText().toString();

        boolean enable = !TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(verifyCode) && verifyCode.length() == 4;
        tvLogin.setEnabledPlus(enable);
    }

    private void showPolicyText() {
        PrivacyLinks.setLinkText(checkboxPolicy, getResources().getString(R.string.text_policy), true);
    }

    /**
     * Re-evaluates the button when the policy box toggles, although the box state is not part of
     * that rule.
     */
    private void onPolicyChecked(CompoundButton compoundButton, boolean b) {
        updateLoginButton();
    }
}

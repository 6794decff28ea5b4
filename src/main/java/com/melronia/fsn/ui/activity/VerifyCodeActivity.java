/*
 * Runs the SMS-code step of a phone login. initView takes the number from the "phone" extra,
 * focuses the code field, shows the last four digits in the subtitle and asks the presenter for a
 * code. The presenter reports back through UserInfoView callbacks: onUserIdLoaded draws a
 * countdown tick, onLoginSuccess restores the resend label, and showUserInfo stores the user and
 * closes the screen. As the TextWatcher, the activity enables the login button only for a
 * four-character code. The screen ends with RESULT_OK after login or RESULT_CANCELED when closed.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.VerifyCodeActivityComponent;
import app.mvp.contract.UserInfoView;
import app.privacy.ToastUtils;
import login.event.EventBus;
import login.event.LoginEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.entity.Token;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.presenter.VerifyCodePresenter;

public class VerifyCodeActivity extends BaseActivity<VerifyCodePresenter> implements UserInfoView, TextWatcher {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_welcome_login)
    TextView tvWelcomeLogin;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_login)
    Button tvLogin;
    /**
     * The same grey is used for the countdown text and for the restored resend label.
     */
    private int countDownColor = Color.parseColor("#999999");
    /**
     * Set once in initView and reused by the resend and login clicks.
     */
    private String phone;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VerifyCodeActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_code;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // Without a phone number nothing is set up: no text watcher, no focus and no code request.
        if (TextUtils.isEmpty(phone)) return;
        etVerifyCode.addTextChangedListener(this);
        // Expects at least four characters. For example, "5551234" gives "1234" for the subtitle.
        String simpleNum = phone.substring(phone.length() - 4);
        etVerifyCode.setFocusable(true);
        etVerifyCode.setFocusableInTouchMode(true);
        etVerifyCode.requestFocus();
        showInputMethod(etVerifyCode);
        tvSubTitle.setText(getString(R.string.verify_code_sub_title,simpleNum));
        // The first code is requested as soon as the screen opens.
        if (mPresenter != null) {
            mPresenter.sendSmsCode(phone);
        }
    }

    @Override
    public void onUserIdLoaded(long millisUntilFinished) {
        if (!isFinishing()) {
            tvCountDown.setEnabled(false);
            tvCountDown.setTextColor(countDownColor);
            // Shows whole seconds remaining followed by "s"; 59500 ms becomes "59s". The span
            // colours characters 0 to 2, which are the two digits in that example.
            String countDownText = millisUntilFinished / 1000 + "s";
            SpannableString spannableString = new SpannableString(countDownText);
            spannableString.setSpan(new ForegroundColorSpan(countDownColor), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCountDown.setText(spannableString);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (!isFinishing()) {
            // Turns the label back into a tappable resend prompt.
            tvCountDown.setText("重新获取");
            tvCountDown.setTextColor(countDownColor);
            tvCountDown.setEnabled(true);
        }
    }

    @Override
    public void showUserInfo(User userData) {
        // 保存登录状态
        AppConfig.getInstance().setUser(userData);
        if(userData!=null&&userData.getToken()!=null){
                Token tokenData = userData.getToken();
            AppConfig.getInstance().setAccessToken(tokenData.getFullAccessToken());
        }
        EventBus.getDefault().post(new LoginEvent());
        // RESULT_OK tells the caller that login completed before the page closes.
        setResult(RESULT_OK);
        closePage();
    }

    @Override
    public void showNotice(String message) {
    }

    @Override
    public void showLogout() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        HistoryStore.checkNotNull(message);
        ToastUtils.showToast(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    @Override
    public void hideLoading() {
        ViewDefaults.hideLoading(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String verifyCode = s.toString();
        // Exactly four characters enable the button at full opacity; any other length dims it to
        // half and disables it. For example, "123" is disabled and "1234" is enabled.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 4) {
            tvLogin.setAlpha(1);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setAlpha(0.5f);
            tvLogin.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.iv_close, R.id.tv_count_down, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setResult(RESULT_CANCELED);
                closePage();
                break;
            case R.id.tv_count_down:
                // Clearing the field also disables the login button through onTextChanged before
                // the new code is requested.
                etVerifyCode.setText("");
                mPresenter.sendSmsCode(phone);
                break;
            case R.id.tv_login:
                String verifyCode = etVerifyCode.getText().toString();
                // An empty code shows a prompt and stops here without calling the presenter.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(R.string.input_verify_code);
                    return;
                }
                mPresenter.verifyCode(phone, verifyCode);
                break;
        }
    }

    public void closePage() {
        finish();
    }
}

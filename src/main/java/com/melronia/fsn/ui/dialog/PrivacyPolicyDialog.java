/*
 * Shows the first-run privacy policy text with links in the theme colour, plus agree and reject
 * buttons that report to a ToggleListener. Agree calls onToggleReset and dismisses. Reject calls
 * onToggled(false) without dismissing. isCancelable returns false, so agree is the only button
 * here that closes the dialog.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.callback.ToggleListener;
import app.privacy.PrivacyLinks;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {

    private TextView privacyText;
    /**
     * Optional. Each use is null-checked, so with no listener only the agree button has an effect,
     * which is to dismiss.
     */
    private ToggleListener callback;

    private TextView rejectButton;
    private TextView agreeButton;

    public PrivacyPolicyDialog(@NonNull Context context, ToggleListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void initView() {
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        agreeButton = (TextView) findViewById(R.id.btn_agree);
        rejectButton = (TextView) findViewById(R.id.btn_reject);
    }

    @Override
    protected void initListener() {
        agreeButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        PrivacyLinks.setLinkTextWithColor(privacyText, mContext.getResources().getString(R.string.privacy_policy1),
                mContext.getResources().getColor(R.color.mm_theme_color));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                if (null != callback) {
                    callback.onToggleReset();
                }
                dismiss();
                break;
            case R.id.btn_reject:
                if (null != callback) {
                    // Reject reports false and keeps the dialog on screen.
                    callback.onToggled(false);
                }
                break;
        }
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}

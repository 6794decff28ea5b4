/*
 * Shows a privacy-policy update notice whose text comes from the caller, with its links coloured
 * in a red text colour. The user's choice goes to a ToggleListener. Agree calls onToggleReset and
 * dismisses. Reject calls onToggled(false) and keeps the dialog up, and isCancelable returns
 * false.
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

public class PrivacyPolicyUpdateDialog extends BaseDialog implements View.OnClickListener {

    private TextView privacyText;
    private ToggleListener callback;
    /**
     * Holds the notice text given to the constructor, which is only rendered later in initData. It
     * reaches PrivacyLinks unchanged, so its wording is entirely up to the caller.
     */
    private String content;
    private TextView rejectButton;
    private TextView agreeButton;

    public PrivacyPolicyUpdateDialog(@NonNull Context context, String content, ToggleListener callback) {
        super(context);
        this.callback = callback;
        this.content = content;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy_update;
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
        // Unlike the other privacy dialogs, the text is not a string resource but the content
        // stored at construction, and the link colour is a red instead of the theme colour.
        PrivacyLinks.setLinkTextWithColor(privacyText, this.content, mContext.getResources().getColor(R.color.text_color_e64545_cc3d3d));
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
                    // Both this branch and a null callback leave the dialog open. Only agree
                    // dismisses.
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

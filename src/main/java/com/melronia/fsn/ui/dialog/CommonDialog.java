/*
 * Confirm/cancel dialog that shows an optional title and subtitle and reports which button was
 * tapped through a Callback2. Either button first calls the matching callback method and then
 * dismisses. dismiss always calls onDismiss after closing, so the callback sees onConfirm or
 * onCancel followed by onDismiss. The callback may be null, and then taps only close the dialog.
 */
package com.melronia.fsn.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;

public class CommonDialog extends BaseDialog {


    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    private String title, subTitle, confirmText, cancelText;
    private Callback2 callback;


    /**
     * With this constructor cancelText stays null, so the cancel button keeps the layout's own
     * text.
     */
    public CommonDialog(@NonNull Context context, String title, String subTitle, String confirmText, Callback2 callback) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.confirmText = confirmText;
        this.callback = callback;
    }

    public CommonDialog(@NonNull Context context, String title, String subTitle, String cancelText, String confirmText, Callback2 callback) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.callback = callback;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // An empty or null title or subtitle hides its view with GONE so it takes no space, while
        // empty button texts keep the layout defaults instead.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            tvOpen.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs on every dismiss, not only after a button tap, for example when other code
        // calls dismiss directly.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancel(view);
                }
                break;
            case R.id.tv_open:
                if (callback != null) {
                    callback.onConfirm(view);
                }
                break;
            default:
                break;
        }
        // Dismiss runs after the callback, so onConfirm or onCancel sees the dialog still showing
        // and onDismiss always comes last.
        dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    public interface Callback2 {
        void onConfirm(View view);

        void onCancel(View view);

        void onDismiss();
    }
}

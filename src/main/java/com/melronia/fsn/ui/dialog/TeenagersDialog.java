/*
 * Presents a two-button choice and reports the answer. tv_cancel calls onCancel and tv_open calls
 * onConfirm on the optional listener, and either tap then closes the dialog. Clicks arrive through
 * the OnClick binding, so the setup hooks are empty.
 */
package com.melronia.fsn.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;

public class TeenagersDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    /**
     * May be null; taps then just dismiss without notifying anyone.
     */
    private OnConfirmListener listener;

    public TeenagersDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teenagers;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_open:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
        // Runs after the callback for every clicked id. The listener therefore fires while the
        // dialog is still showing and does not need to close it.
        dismiss();
    }


    /**
     * Exactly one of these methods is called per tapped button, and always before the dialog
     * closes.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}

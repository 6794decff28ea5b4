/*
 * Tells the user storage is full and offers two actions. The close icon just dismisses. The clear
 * button opens the system internal-storage settings from the dialog's context, then dismisses.
 * Clicks reach onViewClicked through the binding class, so initListener only installs the key
 * listener.
 */
package com.melronia.fsn.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;

public class NoSpaceDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(com.melronia.ad.R.id.iv_close)
    ImageView ivClose;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.fl_layout)
    LinearLayout flLayout;

    private String tag = NoSpaceDialog.class.getSimpleName();

    public NoSpaceDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_space;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setOnKeyListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for back events with repeat count zero, which keeps a normal back press
        // from cancelling the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @OnClick({com.melronia.ad.R.id.iv_close, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.melronia.ad.R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_clear:
                //跳转到内部存储
                Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }
}

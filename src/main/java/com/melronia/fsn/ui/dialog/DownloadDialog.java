/*
 * Asks the reader whether to download all chapters or a set number of them, passes the choice to
 * an IntListener and then dismisses. The part count comes from PrefsStore and also labels the part
 * button. An AppSwitches value decides whether the download-all row is shown at all. The night or
 * day layout is chosen from ReaderConfig, and initListener registers the dialog as its own key
 * listener.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;
import app.privacy.PrefsStore;
import app.reader.callback.IntListener;

import com.melronia.fsn.app.AppSwitches;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.fenvolor.manyue.reader.R;

public class DownloadDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private IntListener listener;
    @BindView(com.melronia.ad.R.id.iv_close)
    ImageView ivClose;
    @BindView(com.melronia.ad.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.btn_download_all)
    TextView btnDownloadAll;
    @BindView(R.id.btn_download_part)
    Button btnDownloadPart;
    @BindView(R.id.rl_down_all)
    ViewGroup rlDownAll;
    private int partCount;
    private String tag = DownloadDialog.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return ReaderConfig.getInstance().isNight() ? R.layout.dialog_download_night : R.layout.dialog_download;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Falls back to 200 when no value is stored. For example, a stored 50 formats
        // download_part with 50 and later passes 50 to onIntReset.
        partCount = PrefsStore.getInstance().getInt("download_chapter", 200);
        btnDownloadPart.setText(mContext.getString(R.string.download_part, partCount));

        // 8 is the value of View.GONE, and any other value from AppSwitches shows the row.
        rlDownAll.setVisibility(AppSwitches.Companion.getDownloadAllVisibility() == 8 ? View.GONE : View.VISIBLE);
    }

    public DownloadDialog(Activity activity, IntListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void initListener() {
        setOnKeyListener(this);
    }

    // Consumes the first back key press so the dialog is not closed by it.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Held-down repeats, which have a repeat count above 0, return false and go on to the
        // dialog's normal key handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }


    @OnClick({com.melronia.ad.R.id.iv_close, R.id.btn_download_all, R.id.btn_download_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.melronia.ad.R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_download_all:
                if (listener != null) {
                    // Download-all passes Integer.MAX_VALUE through onInt, while the part button
                    // passes partCount through onIntReset, and the close icon calls neither.
                    listener.onInt(Integer.MAX_VALUE);
                }
                dismiss();
                break;
            case R.id.btn_download_part:
                if (listener != null) {
                    listener.onIntReset(partCount);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a small book detail dialog. The subtitle text is passed in at construction and written
 * into its TextView in initData, and tapping the close icon dismisses the dialog. tvTitle is bound
 * but given no text here, so it keeps whatever the layout sets.
 */
package com.melronia.fsn.ui.dialog;

import app.reader.ReaderConfig;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseDialog;
import com.melronia.ad.R;

public class BookDetailDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvolor.manyue.reader.R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String subTitleText;

    @Override
    protected int getLayoutId() {
        // The night or light layout is picked from ReaderConfig's night flag each time the layout
        // id is requested, so a dialog built after the reader switches mode gets the matching
        // variant.
        return ReaderConfig.getInstance().isNight() ? com.fenvolor.manyue.reader.R.layout.dialog_book_detail_night : com.fenvolor.manyue.reader.R.layout.dialog_book_detail_light;
    }

    @Override
    protected void initView() {

    }

    public BookDetailDialog(@NonNull Context context, String subTitleText) {
        super(context);
        this.subTitleText = subTitleText;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvSubTitle.setText(subTitleText);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}

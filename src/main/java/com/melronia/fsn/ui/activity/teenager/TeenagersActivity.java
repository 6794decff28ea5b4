/*
 * Lets the user switch a teenager-mode flag kept in AppConfig. The button label follows the
 * current flag in initView and after every change. Turning the mode on goes through
 * TeenagersDialog and its onConfirm callback, while turning it off happens right away. Both paths
 * post a TeenagersEvent.
 */
package com.melronia.fsn.ui.activity.teenager;

import app.privacy.ToastUtils;
import app.mvp.contract.TeenagersModule;
import app.base.common.event.TeenagersEvent;
import login.event.EventBus;
import app.di.component.TeenagersActivityComponent;
import app.core.di.component.AppComponent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.TeenagersTypeEnum;
import com.melronia.fsn.mvp.presenter.TeenagersPresenter;
import com.melronia.fsn.ui.dialog.TeenagersDialog;

/**
 * 未成年人保护模式
 */
public class TeenagersActivity extends BaseActivity<TeenagersPresenter> implements TeenagersModule, TeenagersDialog.OnConfirmListener {

    @BindView(R.id.open_teenagers_mode)
    TextView openTeenagersMode;
    /**
     * Holds at most one open dialog and is cleared on dismiss.
     */
    private TeenagersDialog dialog; //开启青少年模式的弹窗

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teenagers;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        TeenagersActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        boolean isTeenagersMode = AppConfig.getInstance().isTeenagerMode();
        openTeenagersMode.setText(isTeenagersMode ? R.string.btn_close_teenagers_mode : R.string.open_teenagers_mode);
    }


    @OnClick({R.id.iv_back, R.id.open_teenagers_mode})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            exit();
        } else if (view.getId() == R.id.open_teenagers_mode) {

            // The flag is read again on each click rather than cached, so the choice follows the
            // latest stored value.
            boolean isTeenagersMode = AppConfig.getInstance().isTeenagerMode();

            if (!isTeenagersMode) {
                // Tapping while the dialog is still open does nothing, so a second dialog cannot
                // stack up.
                if (null == dialog) {
                    dialog = new TeenagersDialog(this, this);
                    // Dismissing, whether by confirm or cancel, nulls the field so the next tap
                    // can open a fresh dialog.
                    dialog.setOnDismissListener(this::clearDialog);
                    dialog.show();
                }
            } else {
                // Turning the mode off needs no confirmation; label, toast and event follow at
                // once.
                AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.NO.getValue());
                openTeenagersMode.setText(R.string.open_teenagers_mode);
                ToastUtils.showToast(R.string.close_teenagers_mode);
                EventBus.getInstance().post(new TeenagersEvent());
            }

        }
    }

    public void exit() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCancel() {
    }

    private void clearDialog(DialogInterface dialogInterface) {
        dialog = null;
    }

    @Override
    public void onConfirm() {
        // Sets the flag before posting the event, so listeners see the new value.
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.YES.getValue());
        EventBus.getInstance().post(new TeenagersEvent());
        ToastUtils.showToast(R.string.opened_teenagers_mode);
        openTeenagersMode.setText(R.string.btn_close_teenagers_mode);
    }

    @Override
    public void killMyself() {
        ViewDefaults.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }
}

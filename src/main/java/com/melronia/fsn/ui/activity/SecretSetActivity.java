/*
 * Privacy settings screen. A switch stores whether recommendation pushes are on and posts a
 * PushSettingEvent on each change. Two labels show whether the phone-state and storage-write
 * permissions are granted, and tapping either one opens the app's system settings page.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.PrefsStore;
import login.event.EventBus;
import login.event.PushSettingEvent;
import app.core.di.component.AppComponent;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.velnodex.base.utils.PermissionUtils;

public class SecretSetActivity extends BaseActivity {
    @BindView(R.id.sc_rank)
    Switch scRank;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.tv_setting_sd)
    TextView tvSettingSd;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_secret_set;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to true, so the switch starts on until the user turns it off.
        boolean bol = PrefsStore.getInstance().getBoolean("key_open_recommend_push", true);
        scRank.setChecked(bol);
        // The listener is attached after setChecked, so setting the initial state is not stored
        // again or broadcast.
        scRank.setOnCheckedChangeListener((compoundButton, b) -> {
            PrefsStore.getInstance().putBoolean("key_open_recommend_push", b);
            EventBus.getInstance().post(new PushSettingEvent());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the labels reflect permission changes the user made in
        // system settings before returning.
        boolean statePhone = PermissionUtils.hasPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        tvSettingPhone.setText(statePhone ? "已开启" : "去设置");
        boolean stateSD = PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tvSettingSd.setText(stateSD ? "已开启" : "去设置");
    }

    @OnClick({R.id.iv_back, R.id.tv_setting_phone, R.id.tv_setting_sd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setting_phone:
            // Both labels open the same app settings page, where the permissions are changed.
            case R.id.tv_setting_sd:
                PermissionUtils.openAppSettings(mContext);
                break;
        }
    }
}

/*
 * Reading preference screen that stores the chosen gender and then opens MainActivity. Each tap
 * saves a GenderEnum to preferences and AppConfig and schedules message 1 on a WeakHandler.
 * handleMsg starts MainActivity and finishes, immediately for a skip and after one second for a
 * choice. onDestroy clears pending messages so that no jump fires after the screen is gone.
 */
package com.melronia.fsn.ui.activity;

import app.privacy.WeakHandler;
import app.privacy.PrefsStore;
import app.mvp.contract.PlaceholderView;
import app.di.component.DaggerGenderComponent;
import app.core.di.component.AppComponent;
import app.analytics.Analytics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.welfare.ad.NewUserWelfareManager;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.mvp.presenter.GenderPresenter;

public class GenderActivity extends BaseActivity<GenderPresenter> implements PlaceholderView, WeakHandler.MessageCallback {

    /**
     * The activity is the handler's message callback, so every delivered message reaches
     * handleMsg.
     */
    private final WeakHandler handler = new WeakHandler(this);

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGenderComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectGenderActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requests the new-user ad as soon as the screen's data is set up.
        NewUserWelfareManager.INSTANCE.requestAd(this);
        Analytics.onEvent("gender_enter", "进入偏好选择页");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gender;
    }

    @Override
    public void handleMsg(Message msg) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing with a null token removes all pending callbacks and messages, including the
        // delayed jump.
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_jump_gender, R.id.tv_gender_boy, R.id.tv_gender_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump_gender:
                // A skip stores BOY as the gender and jumps with no delay.
                saveGender(GenderEnum.BOY, "event.skip");
                delayJump(0);
                Analytics.onEvent("gender_skip", "启动页阅读偏好_跳过");
                break;
            case R.id.tv_gender_boy:
                saveGender(GenderEnum.BOY, "event.boy");
                Analytics.onEvent("gender_boy", "启动页阅读偏好_男生");
                // The cast is wrapped so that a clicked view that is not a TextView cannot stop
                // the jump that follows.
                try {
                    ((TextView) view).setTextColor(Color.parseColor("#437FD8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The jump waits 1000 ms, during which the tapped label shows its new color.
                delayJump(1000);
                break;
            case R.id.tv_gender_girl:
                saveGender(GenderEnum.GIRL, "event.girl");
                Analytics.onEvent("gender_girl", "启动页阅读偏好_女生");
                // Scheduling before recoloring is harmless because the jump is delayed.
                delayJump(1000);
                try {
                    ((TextView) view).setTextColor(Color.parseColor("#E64141"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void delayJump(long delayMillis) {
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    public void saveGender(GenderEnum gender, String eventName) {
        // The gender is stored under "key_gender" as its int value and also set on AppConfig for
        // the running app.
        PrefsStore.getInstance().putInt("key_gender", gender.getValue());
        AppConfig.getInstance().setGender(gender);
    }
}

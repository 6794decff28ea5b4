/*
 * Lets the user pick a reading gender and then closes the screen. initData shows a check mark for
 * the value stored under "key_gender". A tap on the boy or girl row stores the choice in AppConfig
 * and PrefsStore, swaps the check marks, posts a GenderChangeEvent and queues a FINISH message on
 * the weak handler, whose callback handleMsg finishes the screen a second later. The skip view
 * finishes at once without saving, and onDestroy drops any queued message.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerGenderSettingComponent;
import login.event.EventBus;
import app.common.base.event.GenderChangeEvent;
import app.mvp.contract.SimpleView;
import app.privacy.PrefsStore;
import app.privacy.WeakHandler;
import app.core.di.component.AppComponent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.arms.mvp.ViewDefaults;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.mvp.presenter.GenderSettingPresenter;

public class GenderSettingActivity extends BaseActivity<GenderSettingPresenter> implements SimpleView, WeakHandler.MessageCallback {

    @BindView(R.id.iv_boy_selected)
    ImageView ivBoySelected;
    @BindView(R.id.iv_girl_selected)
    ImageView ivGirlSelected;

    /**
     * Built with this activity as its message callback, so the delayed messages sent below arrive
     * in handleMsg.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private static final int FINISH = 1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // setModule(this) hands the activity itself to the component, and the inject call then
        // fills in the activity's dependencies.
        DaggerGenderSettingComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build().injectGenderSettingActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to NORMAL; for NORMAL or any value other than BOY or GIRL neither branch runs,
        // and both check marks keep the visibility the layout gives them.
        int gender = PrefsStore.getInstance().getInt("key_gender", GenderEnum.NORMAL.getValue());
        if (gender==GenderEnum.BOY.getValue()) {
            ivGirlSelected.setVisibility(View.GONE);
            ivBoySelected.setVisibility(View.VISIBLE);
        } else if (gender==GenderEnum.GIRL.getValue()) {
            ivGirlSelected.setVisibility(View.VISIBLE);
            ivBoySelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gender_setting;
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void handleMsg(Message msg) {
        // Finishes on any message without checking msg.what; FINISH is the only code this class
        // sends.
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(FINISH);
        // Emptying the queue means a finish scheduled by a tap just before the screen closes
        // cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.rl_boy, R.id.rl_girl, R.id.tv_jump_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_boy:
                AppConfig.getInstance().setGender(GenderEnum.BOY);
                // Only this preference key is read back by initData the next time the screen
                // opens.
                PrefsStore.getInstance().putInt("key_gender", GenderEnum.BOY.getValue());
                ivGirlSelected.setVisibility(View.GONE);
                ivBoySelected.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new GenderChangeEvent());
                // close the screen shortly after the choice is saved
                scheduleFinish(1000);
                break;
            case R.id.rl_girl:
                AppConfig.getInstance().setGender(GenderEnum.GIRL);
                PrefsStore.getInstance().putInt("key_gender", GenderEnum.GIRL.getValue());
                ivGirlSelected.setVisibility(View.VISIBLE);
                ivBoySelected.setVisibility(View.GONE);
                EventBus.getDefault().post(new GenderChangeEvent());
                scheduleFinish(1000);
                break;
            case R.id.tv_jump_gender:
                // Skipping leaves the stored gender and both check marks as they were.
                finishActivity();
                break;
        }
    }

    public void scheduleFinish(long millis) {
        // With the 1000 ms both rows pass, FINISH reaches handleMsg about one second later unless
        // onDestroy removes it first.
        handler.sendEmptyMessageDelayed(FINISH, millis);
    }
    public void finishActivity() {
        finish();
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

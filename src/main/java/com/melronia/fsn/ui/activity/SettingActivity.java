/*
 * Drives the settings screen. It copies stored preferences into bound views when the view is set
 * up and again on each resume, and it turns taps into preference writes, confirmation dialogs,
 * event-bus posts or launches of other screens. Cache size is measured and cleared in tasks passed
 * to ThreadUtils.executeSerial and kept in the shared cacheSize field. The result reaches the
 * screen by posting to tvCacheSize, so the text changes on the view's thread. logout() is the
 * SettingModule callback that clears the stored user and refreshes the account rows. The bound
 * fields are set by SettingActivity_ViewBinding and nulled again by its unbind.
 */
package com.melronia.fsn.ui.activity;

import app.di.component.DaggerSettingComponent;
import app.mvp.contract.SettingModule;
import app.privacy.CacheUtils;
import app.privacy.PrefsStore;
import app.privacy.ThreadUtils;
import app.privacy.ToastUtils;
import login.event.EventBus;
import app.common.base.event.GenderChangeEvent;
import login.event.LoginEvent;
import app.core.di.component.AppComponent;
import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.arms.base.BaseActivity;
import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.mvp.presenter.SettingPresenter;
import com.melronia.fsn.ui.activity.teenager.TeenagersActivity;
import com.melronia.fsn.ui.dialog.CommonDialog;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import com.melronia.fsn.widget.GenderSelectView;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingModule{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sc_rank)
    Switch scRank;
    @BindView(R.id.select_gender)
    GenderSelectView selectGender;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.tv_close_account)
    TextView tvCloseAccount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_teenagers_mode)
    TextView tvTeenagersMode;
    @BindView(R.id.view_close_account)
    View viewCloseAccount;
    /**
     * Created on first use by showLoadingDialog and reused after that. hideLoading dismisses it
     * only if it exists.
     */
    private LoadingDialog loadingDialog;

    /**
     * The preference holds the inverse of the switch, so checking the switch (auto-buy on) writes
     * false under "cancel_auto_buy_chapter". initView reads it back with the same inversion. The
     * toast puts 已经 and 开启 or 关闭 in front of the auto_buy_next_chapter string.
     */
    private void onAutoBuySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsStore.getInstance().putBoolean("cancel_auto_buy_chapter",!isChecked);
        ToastUtils.showToast("已经"+(isChecked?"开启":"关闭")+getString(R.string.auto_buy_next_chapter));
    }

    /**
     * 更新缓存大小显示
     */
    private void updateCacheSizeText() {
        // The null check lets a posted update do nothing if the binding cleared tvCacheSize before
        // the post ran.
        if (tvCacheSize != null) {
            tvCacheSize.setText(CacheUtils.formatCacheSize(cacheSize));
        }
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // Called from onResume through executeSerial, so the measurement runs off the UI thread
        // and only the text change is posted to the view.
        cacheSize = CacheUtils.getCacheSize();
        if (tvCacheSize != null) {
            tvCacheSize.post(this::updateCacheSizeText);
        }
    }

    /**
     * 显示清理缓存确认对话框
     */
    private void showClearCacheDialog() {
        // A zero size skips the dialog. Because cacheSize starts at 0, tapping the row does
        // nothing until a measurement has produced a non-zero value.
        if (cacheSize == 0) {
            return;
        }
        new CommonDialog(this, null, getString(R.string.clear_cache_tip), getString(R.string.confirm_clear), new CommonDialog.Callback2() {
            @Override
            public void onConfirm(View v) {
                // The loading dialog is dismissed only from onCacheCleared, after the background
                // task has cleared and re-measured.
                showLoadingDialog();
                // 异步清理缓存
                ThreadUtils.executeSerial(() -> {
                    // Clearing and re-measuring happen in one task, so the size shown afterwards
                    // is what remains after the clear, not a value from before it.
                    CacheUtils.clearCache(); // 清理缓存
                    // 重新计算缓存大小
                    cacheSize = CacheUtils.getCacheSize();
                    // 更新UI
                    if (tvCacheSize != null) {
                        // this::onCacheCleared refers to the anonymous Callback2. Its private
                        // helper below reads the activity's fields and calls its methods.
                        tvCacheSize.post(this::onCacheCleared);
                    }
                });
            }

            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onDismiss() {

            }

            // Runs on the view's thread through tvCacheSize.post. It sets the new size text, shows
            // the completion toast and dismisses the loading dialog, and does none of these if the
            // view has been unbound.
            private void onCacheCleared() {
                if (tvCacheSize != null) {
                    tvCacheSize.setText(CacheUtils.formatCacheSize(cacheSize));
                    ToastUtils.showToast(R.string.clear_cache_complete);
                    hideLoading();
                }
            }
        }).show();
    }


    //退出登录
    private void showLogoutDialog() {
        new CommonDialog(this, getString(R.string.confirm_exit_account), getString(R.string.exit_account_tip), getString(R.string.confirm_exit), new CommonDialog.Callback2() {
            @Override
            public void onConfirm(View v) {
                 // The dialog only asks for confirmation; the request itself goes to the
                 // presenter. The local clean-up lives in the SettingModule callback logout().
                 mPresenter.logout();
            }

            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onDismiss() {

            }
        }).show();
    }

    public void exitPage() {
        finish();
    }

    /**
     * Builds the dialog once, and does not call show() on a dialog that is already showing.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity passed as the module, then injects into
        // this activity.
        DaggerSettingComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Inverted read that matches onAutoBuySwitchChanged. The listener is attached after
        // setChecked, so restoring the stored state does not fire a toast or rewrite the
        // preference.
        boolean autoBuy = !PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter");
        scRank.setChecked(autoBuy);
        scRank.setOnCheckedChangeListener((buttonView, isChecked)-> onAutoBuySwitchChanged(buttonView, isChecked));
        //刷新选择状态
        selectGender.setGender(GenderEnum.fromValue(AppConfig.getInstance().getGender()));
    }

    @Override
    public void logout() {
        // Visibility is read back from AppConfig after the user is cleared rather than set
        // directly to GONE. The LoginEvent tells other subscribers that login state changed.
        AppConfig.getInstance().setUser(null);
        tvLogout.setVisibility(AppConfig.getInstance().isLoggedIn()?View.VISIBLE:View.GONE);
        viewCloseAccount.setVisibility(AppConfig.getInstance().isLoggedIn()?View.VISIBLE:View.GONE);
        EventBus.getDefault().post(new LoginEvent());
        //登出登录
    }

    @Override
    public void hideLoading() {
        // Nothing is dismissed once the activity is finishing. Any exception from dismiss is
        // printed and swallowed so a late call cannot crash the screen.
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        HistoryStore.checkNotNull(intent);
        KeywordStore.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Each id listed here is wired to this method by a debounced listener in
     * SettingActivity_ViewBinding. Ids with no case below, such as tv_title, fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.iv_back,R.id.ll_clean_cache, R.id.tv_logout,R.id.tv_close_account,R.id.tv_secret_setting,R.id.select_gender,R.id.tv_title,R.id.ll_teenager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.ll_clean_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_close_account:
                launchActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.select_gender:
                // The toggle reads the raw "key_gender" preference, with NORMAL as the default.
                // Only a stored BOY switches to GIRL; GIRL, NORMAL or any other value switches to
                // BOY. The toast then reads the gender back from AppConfig to pick its label.
                int gender = PrefsStore.getInstance().getInt("key_gender", GenderEnum.NORMAL.getValue());
                if(gender == GenderEnum.BOY.getValue()){
                    selectGender.selectFemale();
                    AppConfig.getInstance().setGender(GenderEnum.GIRL);
                }else{
                    selectGender.selectMale();
                    AppConfig.getInstance().setGender(GenderEnum.BOY);
                }
                // 显示Toast
                ToastUtils.showToast(String.format(getString(R.string.toast_set_reader_gender),
                        AppConfig.getInstance().getGender() == GenderEnum.BOY.getValue() ? getString(R.string.gender_boy) : getString(R.string.gender_girl)));
                // GenderChangeEvent lets other subscribers react to the new reader gender.
                EventBus.getDefault().post(new GenderChangeEvent());
                break;
            case R.id.tv_secret_setting:
                launchActivity(new Intent(mActivity,SecretSetActivity.class));
                break;
            case R.id.ll_teenager:
                launchActivity(new Intent(mActivity,TeenagersActivity.class));
                break;
        }
    }

    /**
     * Last size reported by CacheUtils.getCacheSize. It is written inside executeSerial tasks and
     * read by the dialog check and the text updates. It starts at 0, so the clear-cache row does
     * nothing until the first measurement.
     */
    private double cacheSize = 0;

    @Override
    public void onResume() {
        // The cache size is re-measured on every resume, so the figure is current each time the
        // screen comes back.
        super.onResume();
        //计算清理缓存大小
        ThreadUtils.executeSerial(this::refreshCacheSize);
        //刷新登录状态
        tvLogout.setVisibility(AppConfig.getInstance().isLoggedIn()?View.VISIBLE:View.GONE);
        boolean teenagerMode = AppConfig.getInstance().isTeenagerMode();
        // The label shows 已开启 or 未开启 depending on teenager mode, read fresh on each resume.
        tvTeenagersMode.setText(teenagerMode ? "已开启" : "未开启");
    }
}

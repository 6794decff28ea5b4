/*
 * Account-closing screen. Tapping close account opens a confirmation dialog, with a balance
 * warning instead when the user is a VIP or holds coins, and confirming calls the presenter's
 * logout. The presenter then drives the LoadingView callbacks. showSpinner wipes local books,
 * history and settings, clears the user, broadcasts events and queues cache clearing. hideSpinner
 * closes the screen and broadcasts again. A single confirmDialog field keeps at most one
 * confirmation open.
 */
package com.melronia.fsn.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.melronia.fsn.enums.ActionEnum;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.mvp.model.sqlite.BookRepository;
import com.melronia.fsn.mvp.presenter.LogoutPresenter;
import com.melronia.fsn.ui.dialog.CommonDialog;
import com.melronia.fsn.ui.dialog.LoadingDialog;
import app.di.component.DaggerLogoutComponent;
import app.mvp.contract.LoadingView;
import app.privacy.CacheUtils;
import app.privacy.PrefsStore;
import app.privacy.ThreadUtils;
import app.privacy.ToastUtils;
import login.event.ActionEvent;
import login.event.EventBus;
import login.event.LoginEvent;
import app.core.di.component.AppComponent;

public class LogoutActivity extends BaseActivity<LogoutPresenter> implements LoadingView, CommonDialog.Callback2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;


    private LoadingDialog loadingDialog;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_logout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLogoutComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .injectLogoutActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void hideSpinner() {
       closeActivity();

        //公共事件

        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new ActionEvent(ActionEnum.DELETE));
    }

    @Override
    public void showSpinner() {
        // Runs the local wipe in this order: loading dialog first, then browse records, history
        // and stored books, then gender reset to the boy value, recommendation flag off and user
        // info cleared. Listeners hear LoginEvent and ActionEvent DELETE before the presenter
        // reloads config.
        showLoadingDialog();
        BookRepository.getInstance().deleteAllBrowse();
        BookRepository.getInstance().deleteHistory();
        BookRepository.getInstance().deleteAll();

        PrefsStore.getInstance().putInt("key_gender", GenderEnum.BOY.getValue());//恢复性别

        PrefsStore.getInstance().putBoolean("key_query_recommend", false);


        AppConfig.getInstance().clearUserInfo();

        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new ActionEvent(ActionEnum.DELETE));
        if (mPresenter != null) {
            mPresenter.loadConfig();
        }
        // Cache clearing is queued through ThreadUtils.executeSerial; its completion posts the
        // success toast back through the view.
        ThreadUtils.executeSerial(this::onCloseAccountComplete);
    }

    /**
     * Both dismiss listeners clear the shared field, so the next tap can build a fresh dialog.
     */
    private void onFilterDialogDismiss(DialogInterface dialogInterface) {
        confirmDialog = null;
    }

    private void onBalanceDialogDismiss(DialogInterface dialogInterface) {
        confirmDialog = null;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Skipped when finishing; errors thrown by the dismissal are caught and printed.
        try {
            if (isFinishing()){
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
    public void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_close_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_close_account:
                // VIP status or any coin balance above zero, e.g. 1 coin, selects the balance
                // warning; only a non-VIP with 0 coins gets the plain confirmation.
                if (AppConfig.getInstance().isVip() || AppConfig.getInstance().getCoinBalance() > 0){
                    showBalanceDialog();
                }
                else {
                    showAccountFilterDialog();
                }

                break;
        }
    }



    private CommonDialog confirmDialog;

    private void showAccountFilterDialog() {
        // While a dialog exists, repeated taps do nothing; the field is cleared only by a dismiss
        // callback.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this, getString(R.string.confirm_logout_filter),
                    getString(R.string.confirm_logout_filter_tip), getString(R.string.btn_close_account),
                    this);
            confirmDialog.setOnDismissListener(this::onFilterDialogDismiss);
            confirmDialog.show();

        }
    }

    private void showBalanceDialog(){
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(this, getString(R.string.confirm_logout_filter),
                    getString(R.string.confirm_logout_filter_balance), getString(R.string.btn_confirm_close_account),
                    this);
            confirmDialog.setOnDismissListener(this::onBalanceDialogDismiss);
            confirmDialog.show();

        }
    }



    public void closeActivity() {
        finish();
    }

    private void onCloseAccountSuccess() {
        // Re-checks ivBack because bindings may have been cleared between the post and the run;
        // then shows the success toast and dismisses the loading dialog.
        if (ivBack != null) {
            ToastUtils.showLongToast(R.string.close_account_success);
            hideLoading();
        }
    }

    private void onCloseAccountComplete() {
        CacheUtils.clearCache();

        // The ivBack check stops posting once unbind has cleared the bindings; View.post runs
        // onCloseAccountSuccess on the UI thread.
        if (ivBack != null) {
            ivBack.post(this::onCloseAccountSuccess);
        }
    }

    @Override
    public void onConfirm(View view) {
        // Confirming either dialog starts the logout request, since this activity is each dialog's
        // callback.
        mPresenter.logout();
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onDismiss() {
        // Callback2 dismissal also clears the field, in the same way as the two dismiss listeners.
        confirmDialog = null;
    }
}

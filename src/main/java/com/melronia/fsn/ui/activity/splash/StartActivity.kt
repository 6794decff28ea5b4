/*
 * Runs the cold-start screen: it shows the privacy dialog until the policy is accepted, then
 * starts the view model's config query, which either shows the splash ad here or calls
 * navigateNext. StartSplashCallback and PolicyDialogCallback reach back into this activity through
 * setExposed, navigateNext and the companion helpers. The exposed flag ties ad exposure to
 * onResume, so coming back after the ad was shown moves on to the next screen.
 */
package com.melronia.fsn.ui.activity.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import app.analytics.Analytics
import app.privacy.PrefsStore
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.fenvolor.bds.reader.GlobalApplication
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityStartBinding
import com.melronia.fsn.ui.activity.GenderActivity
import com.melronia.fsn.ui.activity.MainActivity
import com.melronia.fsn.ui.dialog.PrivacyPolicyDialog
import com.velnodex.base.utils.GsonUtils
import com.velnodex.base.utils.rx.RxUtils
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean

class StartActivity : BaseMvvmActivity<StartViewModel, ActivityStartBinding, StartView>(), StartView {

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun navigateNext() {
        // A stored gender other than 0 means the choice was already made, so the user goes
        // straight to MainActivity. finish then removes the start screen from the back stack.
        if(PrefsStore.getInstance().getInt("key_gender", 0) != 0){
            startActivity(Intent(this, MainActivity::class.java))
        }else{
            startActivity(Intent(this, GenderActivity::class.java))
        }
        finish()
    }

    override fun initForSave(bundle: Bundle?) {
        // When launched into an existing task, the start screen closes instead of restarting the
        // flow.
        if (!isTaskRoot) {
            finish()
            return
        }
        // An intent whose scheme equals scheme_back_app only closes this screen.
        if (TextUtils.equals(getString(R.string.scheme_back_app), intent.scheme)) {
            finish()
            return
        }
        // Once the policy was agreed on an earlier launch, startup skips consent setup and queries
        // config with isRequestLaunch false.
        if (PrefsStore.getInstance().getBoolean("agree_policy", false)) {
            initAppAndStart(false)
        } else {
            policyDialog.show()
        }
        Analytics.onEvent("splash_enter")
    }

    override fun showSplashAd() {
        adLoader.showSplash()
    }

    private var exposed: Boolean = false

    private val adLoader: SplashAdLoader by lazy {
        SplashAdLoader(bActivity,StartSplashCallback(this))
    }

    private val policyDialog by lazy {
        PrivacyPolicyDialog(bActivity,PolicyDialogCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            adLoader.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key codes 3 and 4 are Android's HOME and BACK keys; returning true reports them as
        // handled, so the default key handling does not run.
        return if (keyCode == 3 || keyCode == 4) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if(exposed){
            navigateNext()
        }
    }

    fun setExposed(exposed: Boolean) {
        this.exposed = exposed
    }

    private fun initAppAndStart(isConsent: Boolean) {
        if (isConsent) {
            try {
                (application as GlobalApplication).setPrivacyAgreed(true)
                // This flag guards queryConfig so that whichever fires first, the OAID callback or
                // the 1.5 second timer, triggers it, and the other does nothing.
                val hasQueryConfig = AtomicBoolean(false)

                UMConfigure.getOaid(this) { oaid ->
                    // 记录OAID获取情况
                    PrefsStore.getInstance().putString("oaid_id",oaid)
                    Analytics.onEventMap(
                        "android_device_info",
                        mapOf(
                            "android_device_info_oaid" to if (TextUtils.isEmpty(oaid)) "空" else "非空",
                            "android_device_info_android_id" to if (TextUtils.isEmpty("")) "空" else "非空",
                            "android_device_info_imei" to if (TextUtils.isEmpty("")) "空" else "非空",
                            "android_device_info_data" to GsonUtils.toJson(mapOf(
                                "oaid" to if (TextUtils.isEmpty(oaid)) "" else oaid,
                                "android_id" to "",
                                "imei" to ""
                            ))
                        )
                    )

                    // OAID获取到立即启动
                    if (hasQueryConfig.compareAndSet(false, true)) viewModel?.queryConfig(isConsent)
                    UMConfigure.getOaid(bActivity,null)
                }

                // 设置超时机制（1.5秒）
                RxUtils.runDelayed(1500) {
                    // If the OAID has not arrived within 1500 ms, startup continues anyway.
                    if(hasQueryConfig.compareAndSet(false, true)){
                        viewModel?.queryConfig(true)
                    }
                }
                // Stored after the async work is started, so the next cold start skips the dialog.
                PrefsStore.getInstance().putBoolean("agree_policy", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Reached when the policy was accepted on an earlier launch.
            viewModel?.queryConfig(isConsent)
        }
    }

    // 供隐私弹窗回调访问私有成员
    companion object {
        @JvmStatic
        fun proceedAfterConsent(activity: StartActivity, isConsent: Boolean) {
            activity.initAppAndStart(isConsent)
        }

        @JvmStatic
        fun getPolicyDialogFor(activity: StartActivity): PrivacyPolicyDialog {
            return activity.policyDialog
        }
    }
}

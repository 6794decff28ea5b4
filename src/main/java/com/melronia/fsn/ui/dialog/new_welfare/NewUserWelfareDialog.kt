/*
 * Shows a centered new-user reward prompt that cannot be cancelled. Its two actions report false
 * (give up) or true (claim) through callBack and then close it. A five-second countdown in the
 * title claims the reward automatically when it ends. Below Android Q the countdown always starts
 * in init. On Q and later it runs only when the stored auto-launch flag is true, and it is skipped
 * at first when deferCountdown is set. It is started again on each resume of the host activity,
 * and clear() runs on each pause, through lifecycle callbacks registered in init and removed in
 * dismiss.
 */
package com.melronia.fsn.ui.dialog.new_welfare

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.DialogNewUserWelfareBinding
import com.velnodex.base.utils.SpUtils
import app.analytics.Analytics

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 新人福利提示弹窗
 **/
@SuppressLint("CheckResult")
class NewUserWelfareDialog constructor(
    private val activity: AppCompatActivity,
    private val deferCountdown: Boolean,
    val callBack: (Boolean) -> Unit
) : BaseBindingDialog<DialogNewUserWelfareBinding>(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_new_user_welfare

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidthRate(): Float = 0.8f

    /**
     * Countdown length in seconds; each start copies it, so a restart begins again from 5.
     */
    private val time = 5L
    /**
     * Read once when the dialog is constructed; later changes to the stored flag do not affect
     * this instance.
     */
    private val autoLaunchAdEnabled = SpUtils.getBoolean(
        "key_auto_lunch_new_user_welfare_ad",
        false
    )
    override fun init(savedInstanceState: Bundle?) {
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            if (!deferCountdown) {
                maybeStartCountdown()
            }
        } else {
            startCountdown()
        }

        // Together with the empty onBackPressed, this means the dialog closes only through its two
        // actions or the countdown.
        setCanceledOnTouchOutside(false)
        Analytics.onEvent("dialog_new_user_welfare_show")
        // 点击放弃领取
        binding.actionButton.click {
            // Giving up reports false and does not send the click event.
            callBack(false)
            dismiss()
        }

        // 点击领取
        binding.linearLayout.click { claimReward() }
    }

    override fun onBackPressed() {
        // 屏蔽点击返回键
    }

    override fun dismiss() {
        super.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    private fun startCountdown() {
        // 倒计时
        var time = time
        binding.tvTitle.text = "立即领取(${time}s)"
        // The first tick comes after one second. With time 5, take(5) gives five ticks and the
        // label goes 4, 3, 2, 1, 0; onComplete then claims the reward about five seconds after the
        // start.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(time)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:Observer<Long>{
                override fun onSubscribe(disposable: Disposable) {
                    // Hands the subscription to the base dialog along with its other requests.
                    addReqDisposable(disposable)
                }

                override fun onNext(t: Long) {
                    time--
                    binding.tvTitle.text = "立即领取(${time}s)"
                }

                // An error in the timer also ends in an automatic claim.
                override fun onError(e: Throwable) {
                    claimReward()
                }

                override fun onComplete() {
                    claimReward()
                }
            })

    }

    private fun maybeStartCountdown() {
        if (!autoLaunchAdEnabled) return
        startCountdown()
    }

    private fun claimReward() {
        // 领取奖励
        callBack(true)
        // Logged only on a claim, whether it comes from a tap or from the countdown.
        Analytics.onEvent("dialog_new_user_welfare_click")
        dismiss()
    }

    /**
     * Registered only on Q and later; the host activity's pause and resume events drive the
     * countdown here.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Pausing calls clear(); the next resume starts a fresh countdown from the full time
            // if the flag allows it.
            clear()
        }

        override fun onActivityResumed(activity: Activity) {
            maybeStartCountdown()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}


        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }
}

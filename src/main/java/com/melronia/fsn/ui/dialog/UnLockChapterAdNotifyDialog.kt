/*
 * Offers to unlock chapters by watching an ad and shows how many chapters that unlocks. Every
 * outcome goes through notifyResult, which logs, passes (success, adUnlockCount) to callBack and
 * dismisses; the close icon reports false and the watch-ad button reports true. With adEnabled, a
 * five-second countdown reports true when it completes, as if the button were pressed; otherwise a
 * fixed label is shown.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import app.analytics.Analytics
import app.logging.ReadLogger
import app.privacy.PrefsStore
import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ChapterUnlockDialogBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UnLockChapterAdNotifyDialog(
    mContext: Context, private val adEnabled: Boolean,
    private val callBack: (Boolean, Int) -> Unit,
) : BaseBindingDialog<ChapterUnlockDialogBinding>(mContext) {

    private val layoutId = R.layout.dialog_notify_unlock_chapter_ad
    private val countdownSeconds: Long = 5L
    /**
     * Read once when the dialog is built, with 3 as the fallback, so the label reads "3章" when the
     * preference is unset.
     */
    private val adUnlockCount =
        PrefsStore.getInstance().getInt("key_ad_unlock_chapter_count", 3)

    override fun getLayoutId(): Int = layoutId

    override fun getWidthRate(): Float = 0.8f

    override fun init(savedInstanceState: Bundle?) {
        Analytics.onEvent("ad_unlock_chapter_dialog_show", "展示解锁章节弹窗")
        ReadLogger.logCurrentChapter("event_unlock_chapter_dialog_show", null, null)
        binding.tvChapterCount.text = adUnlockCount.toString() + "章"
        binding.imClose.click {
            notifyResult(false)
        }
        binding.btnToWatchAd.click {
            notifyResult(true)
        }
        if (adEnabled) {
            startCountdown()
        } else {
            binding.tvCountdown.text = "免费解锁新章节"
        }
    }

    private fun notifyResult(success: Boolean) {
        // This click event is logged for every result, including countdown completion and error,
        // while the chapter event is logged only for success.
        Analytics.onEvent("ad_unlock_chapter_dialog_click", "用户点击看广告")
        if (success) {
            ReadLogger.logCurrentChapter("event_click_unlock_chapter_ad", null, null)
        }
        callBack.invoke(success, adUnlockCount)
        dismiss()
    }

    private fun startCountdown() {
        var countdown = countdownSeconds
        // take(5) limits interval to ticks 0 to 4, one per second, and each tick decrements
        // countdown, so the label goes 4s, 3s, 2s, 1s, 0s before onComplete fires.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(countdownSeconds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    addReqDisposable(d)
                }

                override fun onNext(t: Long) {
                    countdown--
                    binding.tvCountdown.text = "免费解锁新章节(${countdown}s)"
                }

                // An error in the countdown is reported to callBack as a decline.
                override fun onError(e: Throwable) {
                    notifyResult(false)
                }

                override fun onComplete() {
                    notifyResult(true)
                }
            })
    }

    override fun dismiss() {
        ReadLogger.logCurrentChapter("event_unlock_chapter_dialog_close", null, null)
        super.dismiss()
    }
}

/*
 * Shows a sign-in success dialog with the reward amount and closes it on a background tap or three
 * seconds after initView. The dialog is its own timer Observer: onSubscribe keeps the Disposable,
 * onNext dismisses, and the overridden dismiss cancels the timer and calls
 * WelfareManager.tryShowRechargeDialog before closing.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.welfare.WelfareManager
import com.arms.base.BaseDialog
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SignSuccessDialog(context: Context, private val rewardText: String?) :
    BaseDialog(context), Observer<Long> {
    override fun getLayoutId(): Int {
        return com.fenvolor.manyue.reader.R.layout.dialog_reward_success
    }

    private var disposable: Disposable? = null

    /**
     * Timer emissions are delivered on the main looper, so onNext dismisses on the main thread.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.im_picture).setImageResource(com.fenvolor.manyue.reader.R.mipmap.ic_qd_success)
        // Html.fromHtml with a flags argument needs API 24. For a rewardText of "20" it shows 签到成功
        // +20 with the +20 colored, while older devices show only "20" without the prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                String.format(
                    "签到成功 <font color = \"#EED55B\">+%s</font>",
                    rewardText
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            findViewById<TextView>(R.id.tv_content).text = rewardText
        }
        findViewById<View>(R.id.view_bg).click {
            dismiss()
        }
        // Closes the dialog automatically after three seconds
        Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this)
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    /**
     * The isShowing check keeps a late tick from running dismiss, and with it
     * tryShowRechargeDialog, on a dialog that is already gone.
     */
    override fun onNext(t: Long) {
        if (isShowing) {
            dismiss()
        }
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onError(e: Throwable) {

    }

    /**
     * Both the tap and the timer end here, and disposing first stops a pending timer from reaching
     * onNext after the dialog has closed.
     */
    override fun dismiss() {
        WelfareManager.tryShowRechargeDialog(context)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.dismiss()
    }
}

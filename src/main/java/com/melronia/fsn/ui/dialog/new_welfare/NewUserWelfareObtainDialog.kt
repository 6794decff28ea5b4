/*
 * Shows a centered, full-width notice that the new-user reward was claimed. It closes itself five
 * seconds after init, or earlier on a tap outside. The timer's subscription is handed to
 * addReqDisposable, and its single emission on the main thread calls dismiss.
 */
package com.melronia.fsn.ui.dialog.new_welfare

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.rx.MyObserver
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.DialogNewUserWelfareObtainBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 新人福利已领取弹窗
 **/
@SuppressLint("CheckResult")
class NewUserWelfareObtainDialog(mContext: Context) : BaseBindingDialog<DialogNewUserWelfareObtainBinding>(mContext) {

    override fun getLayoutId(): Int = R.layout.dialog_new_user_welfare_obtain

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidthRate(): Float = 1f

    override fun init(savedInstanceState: Bundle?) {
        setCanceledOnTouchOutside(true)
        // 5 * 1000 ms is five seconds; the timer emits once, so onNext runs at most once.
        Observable.timer(5 * 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription with the base dialog's other requests.
                    addReqDisposable(d)
                }

                override fun onNext(aLong: Long) {
                    super.onNext(aLong)
                    dismiss()
                }
            })

    }

}

/*
 * Shows a full-width, centered dialog that closes itself five seconds after init runs, or earlier
 * when the user taps outside it. The one-shot timer is observed on the main thread, and its
 * subscription is handed to addReqDisposable, which is the only reference kept to it.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.rx.MyObserver
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.DialogLoginWelfareObtainBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LoginWelfareObtainDialog(mContext: Context) :
    BaseBindingDialog<DialogLoginWelfareObtainBinding>(mContext) {
    private val layoutId = R.layout.dialog_login_welfare_obtain

    override fun getWidthRate(): Float {
        return 1F
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun init(savedInstanceState: Bundle?) {
        setCanceledOnTouchOutside(true)
        // Observable.timer emits a single 0L after 5000 ms, and observeOn moves that emission to
        // the main thread so dismiss touches the window from the UI thread.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Long>() {
                override fun onNext(aLong: Long) {
                    super.onNext(aLong)
                    dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }
            })
    }
}

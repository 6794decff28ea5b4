/*
 * Fetches the VIP detail and a random book list from the app service. Results are delivered on the
 * main thread through optional callbacks. Both requests work the same way: a reply whose isFlag is
 * false, or whose data is null, is dropped without notice. Any error shows a toast and skips the
 * callback.
 */
package com.melronia.fsn.ui.activity.vip

import app.privacy.AppServiceProvider
import app.privacy.ToastUtils
import com.dalreto.base.i.IRxDisManger
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.entity.VipDetail
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import io.reactivex.disposables.Disposable

/**
 * When the manager is null, subscriptions are not tracked and cannot be cancelled by the owner.
 */
class VipDataRepository(private var disposableManager: IRxDisManger?) {

    fun requestRandomBooks(onSuccess: ((List<Book>) -> Unit)?) {
        AppServiceProvider.getAppService().queryGenderRandomBook(BaseReq())
            .requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<List<Book>?>>() {
                override fun onNext(resp: BaseResp<List<Book>?>) {
                    if (resp.isFlag) {
                        resp.data?.let { onSuccess?.invoke(it) }
                    }
                }

                override fun onError(t: Throwable) {
                    ToastUtils.showToast("数据错误")
                }

                // Registering each disposable lets the owner cancel requests still in flight, so a
                // callback does not fire after the screen is gone.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposableManager?.addReqDisposable(d)
                }
            })

    }

    fun requestVipInfo(onSuccess: ((VipDetail) -> Unit)?) {
        AppServiceProvider.getAppService().getVipDetail(BaseReq())
            .requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<VipDetail?>>() {
                override fun onNext(resp: BaseResp<VipDetail?>) {
                    if (resp.isFlag) {
                        resp.data?.let { onSuccess?.invoke(it) }
                    }
                }

                override fun onError(t: Throwable) {
                    ToastUtils.showToast("数据错误")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposableManager?.addReqDisposable(d)
                }
            })
    }
}

/*
 * Keeps the profile screen's user data current by refetching it whenever a push-setting, user-info
 * or login event arrives on the event bus. Each fetch sends an empty base request through the app
 * service. A successful response is stored in AppConfig before the view is updated. The same
 * response also produces an analytics log event. Callers can also invoke fetchUserInfo directly,
 * for example on first display.
 */
package com.melronia.fsn.ui.fragment.mine

import android.app.Application
import login.event.EventBus
import login.event.LoginEvent
import login.event.PushSettingEvent
import app.core.common.event.UserInfoEvent
import app.privacy.AppServiceProvider
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.UserInfoRes
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.log.LogReporter

class MineViewModel(application: Application) : BaseViewModel<MineView>(application) {

    init {
        // All three subscriptions are registered through addReqDisposable alongside request
        // disposables, and each event only triggers a new fetch, ignoring the event payload.
        addReqDisposable(EventBus.getDefault().toObservable(PushSettingEvent::class.java).subscribe{ fetchUserInfo() })
        addReqDisposable(EventBus.getDefault().toObservable(UserInfoEvent::class.java).subscribe{ fetchUserInfo() })
        addReqDisposable(EventBus.getDefault().toObservable(LoginEvent::class.java).subscribe{ fetchUserInfo() })
    }

    fun fetchUserInfo() {
        val params = BaseReq()
        val call = AppServiceProvider.getAppService().getUserInfo(params)
        // Only onNext is overridden, so failed requests are left to GErrorHandleSubscriber's
        // handling.
        call.requestMain().subscribe(object: GErrorHandleSubscriber<BaseResp<UserInfoRes>>(this){
            override fun onNext(t: BaseResp<UserInfoRes>) {
                // Responses without the flag or without data are dropped, so neither AppConfig nor
                // the view changes.
                if (t.isFlag && t.data!=null) {
                    val userInfo = t.data.userInfo
                    // AppConfig is updated even when no view is attached, because the view call
                    // below is null-safe.
                    AppConfig.getInstance().setUser(userInfo)
                    view?.showUserInfo(userInfo)

                    val logReq = BaseLogReq("event_user_info")
                    // Boolean fields are sent as 1 or 0; for example a VIP user yields l2 = 1.
                    logReq.addProperties(mapOf<String, Any>(
                        "s0" to userInfo.nick,
                        "s1" to userInfo.mobile,
                        "s2" to AppConfig.getInstance().getUserId(),
                        "l0" to userInfo.gold,
                        "l1" to userInfo.vipEndTime,
                        "l2" to (if (userInfo.isVip) 1 else 0),
                        "l3" to (if (userInfo.isNeedRenewContract) 1 else 0),
                    ))
                    LogReporter.report(logReq)
                }
            }
        })
    }

}

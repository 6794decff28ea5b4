/*
 * Fetches the global config, then the ad config, and decides whether the start screen shows a
 * splash ad or moves on. queryConfig is the entry point: its result feeds loadAdConfig2, whose
 * ConfigAdObserver calls back into the view. recordLaunchLog runs after every response that
 * reaches onNext, whatever its flag.
 */
package com.melronia.fsn.ui.activity.splash

import android.app.Application
import android.text.TextUtils
import app.privacy.AppServiceProvider
import app.privacy.PrefsStore
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.Config
import com.melronia.fsn.mvp.model.remote.ServerTime
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.log.LogReporter
import java.text.SimpleDateFormat
import java.util.Date

class StartViewModel(application: Application) : BaseViewModel<StartView>(application) {

    private fun recordLaunchLog(isFirstInstall: Boolean,isAdConfigSuccess:Boolean) {
        // On first install it reports activation and stores the server time as the activation time
        // used by the retention check.
        if (isFirstInstall) {
            LogReporter.report(BaseLogReq("activation"))
            PrefsStore.getInstance().putLong("key_activation_time", ServerTime.getInstance().time)
        } else {
            if (!PrefsStore.getInstance().getBoolean("key_upload_retention_1")) {
                // A missing activation time defaults to now, which puts retention a day ahead, so
                // it does not match.
                val activationTime = PrefsStore.getInstance().getLong("key_activation_time", ServerTime.getInstance().time)
                val dayInMillis = 24 * 60 * 60 * 1000
                val retentionTime = activationTime + dayInMillis
                val currentTime = ServerTime.getInstance().time

                val sdf  = SimpleDateFormat("yyyy-MM-dd")
                // Dates are compared as yyyy-MM-dd strings in the default time zone. Activation at
                // 23:00 puts retention at 23:00 the next day, so any launch on that next calendar
                // day matches. The stored flag then stops further reports.
                if (TextUtils.equals(sdf.format(Date(retentionTime)),sdf.format(Date(currentTime)))) {
                    LogReporter.report(BaseLogReq("retention_1"))
                    PrefsStore.getInstance().putBoolean("key_upload_retention_1", true)
                }
            }
        }
        val logReq = BaseLogReq("event_splash_config")
        logReq.addProperties(LogPropertiesMap(isAdConfigSuccess))
        LogReporter.report(logReq)
    }

    private fun loadAdConfig2(isRequestLaunch: Boolean) {
        val reqObservable = AppServiceProvider.getAppService().getAdvertise(BaseReq())
        reqObservable.requestMain().subscribe(ConfigAdObserver(isRequestLaunch, this))
    }

    fun queryConfig(isRequestLaunch: Boolean) {
        // Read before the request; an empty token marks a first install for recordLaunchLog.
        val firstInstall = TextUtils.isEmpty(AppConfig.getInstance().token)
        val observable = AppServiceProvider.getAppService().getGlobalConfig(BaseReq())
        observable.requestMain().subscribe(object : GErrorHandleSubscriber<BaseResp<Config>>(this) {
            override fun onNext(config: BaseResp<Config>) {
                if (config.isFlag) {
                    config.data!!.cacheConfig()
                    val list = config.data!!.abs

                    if (!list.isEmpty()) {
                        val logReq = BaseLogReq("event_ab_test")
                        // One event carries the exp_code, label and payload of every A/B entry.
                        for (ab in list) {
                            logReq.addProperties(hashMapOf(
                                "s0" to ab.exp_code,
                                "s1" to ab.label,
                                "s2" to ab.payload,
                            ))
                        }
                        LogReporter.report(logReq)
                    }
                    var flag = false
                    // With isRequestLaunch true the config decides; with false, flag is always
                    // true. Example: true with isFirstOpenAppShowLaunch false gives flag false, so
                    // the ad config is still fetched and cached, but the user moves on at once.
                    flag = if (isRequestLaunch) {
                        config.data!!.isFirstOpenAppShowLaunch()
                    } else {
                        !isRequestLaunch
                    }
                    loadAdConfig2(flag)
                    if (!flag) {
                        view?.navigateNext()
                    }
                } else {
                    // A false flag skips the ad config and navigates, but the launch log still
                    // records 0 for l9.
                    view?.navigateNext()
                }
                recordLaunchLog(firstInstall,config.isFlag)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.navigateNext()
            }
        })
    }
}

/*
 * Runs a splash-ad waterfall across the GroMore, GDT and TT platforms for one activity. showSplash
 * resets the level, builds the ordered unit list from adRuleEntity, starts an optional timeout and
 * calls loadAd, which sends the unit at the current level to one platform advert and then advances
 * level. Every advert reports back through the single adLoadCallBack. On error it tries the next
 * level until the units run out; on load it hands the model to showCallBack. Shared state is
 * level, isLoading, adUnits, loadAdvert and the timer's disposable, and release tears all of it
 * down.
 */
package com.melronia.ad.platform.loader.splash

import android.app.Activity
import com.velnodex.base.utils.GsonUtils
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.AdState
import com.melronia.ad.base.SplashAdLoadCallBack
import com.melronia.ad.base.SplashShowCallBack
import com.melronia.ad.classifyAdUnitEntity
import com.melronia.ad.model.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.platform.splash.BaseSplashAdvert
import com.melronia.ad.platform.platform.splash.GDTSplashAdvert
import com.melronia.ad.platform.platform.splash.GroMoreSplashAdvert
import com.melronia.ad.platform.platform.splash.SplashAdModel
import com.melronia.ad.platform.platform.splash.TTSplashAdvert
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseSplashAdLoader(activity: Activity?, var showCallBack: SplashShowCallBack? = null) :
    BaseAdLoader<SplashAdModel>(activity) {

    /**
     * Handle of the running timeout, kept so cancelTimer can stop it before it fires; it is not
     * cleared after dispose.
     */
    private var mDisposable: Disposable? = null

    /**
     * When false, loadTimer returns at once and only callbacks or running out of units end
     * loading.
     */
    abstract fun enableTimeout(): Boolean

    // 倒计时时长
    abstract fun timeout(): Int

    /**
     * Each advert is built on first use and reads adWidth and adHeight at that moment. All three
     * share adLoadCallBack, so level and showCallBack handling is the same for every platform.
     */
    private val ttSplashAdvert by lazy {
        TTSplashAdvert(activity, "${logTag()} TT", adWidth(), adHeight(), adLoadCallBack)
    }

    private val gdtSplashAdvert by lazy {
        GDTSplashAdvert(activity, "${logTag()} GDT", adWidth(), adHeight(), adLoadCallBack)
    }

    private val groMoreSplashAdvert by lazy {
        GroMoreSplashAdvert(activity, "${logTag()} GroMore", adWidth(), adHeight(), adLoadCallBack)
    }

    /**
     * The advert used by the latest dispatch; the timeout stops only this one.
     */
    private var loadAdvert: BaseSplashAdvert? = null

    /**
     * By the time these callbacks run, loadAd has usually already advanced level, so "第${level}层"
     * reads as a one-based layer number.
     */
    internal val adLoadCallBack = object : SplashAdLoadCallBack {
        override fun onRequestAd(platform: AdPlatformEnum) {
            LogUtils.i(logTag(), "请求开屏广告:${platform.info}第${level}层")
            AdManager.onEvent(
                "ad_unlock_chapter_request",
                "开屏广告",
                "加载",
                platform.info,
                "第${level}层"
            )
        }

        override fun startRequestAd(platform: AdPlatformEnum) {
            logAd(platform, AdState.begin)
        }

        override fun onAdComplete(platform: AdPlatformEnum) {
            LogUtils.i(logTag(), "${platform.info}开屏广告加载成功：${platform}")
            AdManager.onEvent("ad_splash_success", "开屏广告", "成功", platform.info, "第${level}层")
            showCallBack?.onSplashAdTimeOut()
        }

        override fun onAdLoaded(platform: AdPlatformEnum, splashAdModel: SplashAdModel) {
            logAd(platform, AdState.ad_successed)
            isLoading = false
            showCallBack?.onSplashAdShow(splashAdModel)
            LogUtils.i(
                logTag(),
                "${platform.info}开屏广告加载成功: platform:${platform.info} 第${level}层"
            )
            // A GDT load leaves the timer running, so its onComplete can still report "暂无广告"
            // afterwards.
            if (platform != AdPlatformEnum.GDT) {
                cancelTimer()
            }
        }

        override fun onAdShow(platform: AdPlatformEnum) {
            logAd(platform, AdState.ad_exposed)
            val map = hashMapOf<String, Any>()
            val detail = "开屏广告-展示-${platform}-第${level}层"
            map["detail"] = detail
            map["platform"] = platform
            map["level"] = level
            AdManager.onEvent("ad_splash_show", GsonUtils.toJson(map))
            showCallBack?.onSplashExposure(platform)
            LogUtils.i(logTag(), "${platform.info}开屏广告 曝光成功: platform:${platform.info} 第${level}层")
        }

        override fun onError(platform: AdPlatformEnum, code: Int, msg: String) {
            logAd(platform, AdState.ad_failed)
            LogUtils.i(logTag(), "=============${platform.info}开屏广告加载失败==============$code -> $msg")
            AdManager.onEvent(
                "ad_splash_failure",
                "开屏广告",
                "失败",
                platform.info,
                "第${level}层"
            )
            // level counts the units already dispatched. With 3 units, a failure at index 0 leaves
            // level 1, and 1 < 3 retries with index 1. After the third failure level is 3, so the
            // timer stops and ALL is reported closed.
            if (level < adUnits.size) {
                loadAd()
            } else {
                cancelTimer()
                showCallBack?.onSplashAdClose(AdPlatformEnum.ALL, false, false)
            }
        }

        // 广告点击
        override fun onSplashAdClick(platform: AdPlatformEnum) {
            AdManager.onEvent(
                "ad_splash_ad_click",
                "开屏广告",
                "点击",
                platform.info,
                "第${level}层"
            )
            showCallBack?.onAdClick()
        }

        // 广告关闭
        override fun onAdClose(platform: AdPlatformEnum, success: Boolean, closed: Boolean) {
            // The close is logged as closed only when closed is true, but showCallBack is notified
            // either way.
            if (closed) {
                logAd(platform, AdState.closed)
            }
            LogUtils.i(
                logTag(),
                "${platform.info}开屏广告关闭: platform:${platform.info} 第${level}层"
            )
            showCallBack?.onSplashAdClose(platform, success, closed)
        }
    }

    // 清空加载的广告列表，按规则重新生成并筛选
    private fun buildUnits() {
        adUnits.clear()
        val tempList: MutableList<AdUnit> = mutableListOf()
        adRuleEntity?.levels?.let { levels ->
            for (levelItem in levels.sortedBy {
                it.sort   // 按 sort排序
            }) {
                val units = levelItem.units ?: emptyList()
                tempList.addAll(units)
            }
            for (unit in tempList) {
                classifyAdUnitEntity(unit, adUnits)
            }
        }
    }

    /**
     * Also clears isLoading, so every path that ends a waterfall through here unblocks showSplash.
     */
    internal fun cancelTimer() {
        isLoading = false
        LogUtils.i(logTag(), "cancel timer ")
        mDisposable?.dispose()
    }

    /**
     * Re-evaluated on every read against the current adRuleEntity.
     */
    private val isAdEnable: Boolean
        get() = AdManager.isAdEnable(adRuleEntity)

    internal fun loadAd() {
        // 页面已关闭、广告未开启或没有广告位时停止加载
        if (activity?.isFinishing == true) {
            isLoading = false
            return
        }
        if (!isAdEnable) {
            isLoading = false
            return
        }
        if (adUnits.isEmpty()) {
            isLoading = false
            return
        }

        try {
            // Keeps the index in range. With 3 units, a level of 3 wraps to 0.
            level %= adUnits.size
            val unit = adUnits[level]
            adCode = unit.ad_code
            when {
                // When GroMore is enabled it takes precedence over the unit's own source.
                enableGroMore() -> {
                    loadAdvert = groMoreSplashAdvert
                    loadGroMoreAdWithCallback()
                }
                unit.source == AdPlatformEnum.GDT.code -> {
                    LogUtils.i(logTag(), "${AdPlatformEnum.GDT.info} loadAd：第${level}层")
                    loadAdvert = gdtSplashAdvert
                    gdtSplashAdvert.load(unit)
                    AdManager.onEvent(
                        "ad_splash_request",
                        "请求广告内容：${AdPlatformEnum.GDT.info}-${unit.ad_code}"
                    )
                }
                unit.source == AdPlatformEnum.TT.code -> {
                    LogUtils.i(logTag(), "${AdPlatformEnum.TT.info} loadAd：第${level}层")
                    loadAdvert = ttSplashAdvert
                    ttSplashAdvert.load(unit)
                    AdManager.onEvent(
                        "ad_splash_request",
                        "请求广告内容：${AdPlatformEnum.TT.info}-${unit.ad_code}"
                    )
                }
            }
            // Advanced even when the unit's source matches neither GDT nor TT and no request was
            // made. It is skipped if an exception is thrown above.
            level++
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadTimer() {
        // Observable.timer emits once after timeout() seconds and then completes, so onComplete is
        // the timeout path. With timeout() = 5 it runs on the main thread 5 seconds after
        // showSplash.
        if (!enableTimeout()) return
        // 设置超时定时器
        Observable.timer(timeout().toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(aLong: Long) {}
                override fun onError(e: Throwable) {
                    cancelTimer()
                }

                override fun onComplete() {
                    // 超时后停止加载广告并通知暂无广告
                    loadAdvert?.stopLoader()
                    LogUtils.i(logTag(), "onComplete timeout ")
                    isLoading = false
                    showCallBack?.onSplashError("暂无广告")
                }
            })
    }

    /**
     * Loads the given unit into the GroMore advert and logs the request; a null unit is ignored.
     */
    override fun loadAdGroMore(unit: AdUnit?) {
        unit ?: return
        LogUtils.i(logTag(), "${AdPlatformEnum.GROMORE.info} loadAd：第${level}层")
        groMoreSplashAdvert.load(unit)
        AdManager.onEvent(
            "ad_unlock_chapter_request",
            "请求广告内容：${AdPlatformEnum.GROMORE.info}-${unit.ad_code}"
        )
    }

    /**
     * The timer is cancelled before the adverts are released so its onComplete cannot touch a
     * released advert. Reading the lazy TT and GDT adverts here creates them if they were never
     * used.
     */
    override fun release() {
        super.release()
        activity = null
        showCallBack = null
        cancelTimer()
        loadAdvert?.release()
        loadAdvert = null
        ttSplashAdvert.release()
        gdtSplashAdvert.release()
    }

    fun showSplash() {
        if (!isAdEnable) {
            showCallBack?.onSplashAdClose(AdPlatformEnum.ALL, false, false)
            return
        }
        // Blocks a second run while one is active. isLoading is cleared by a load, the timeout,
        // cancelTimer or a stop in loadAd.
        if (isLoading) return
        isLoading = true
        level = 0
        logAd(AdPlatformEnum.ALL, AdState.start)
        // Must come before loadAd, which reads adUnits, and the timer starts before the first
        // request so it covers the whole waterfall.
        buildUnits()
        loadTimer()
        loadAd()
    }
}

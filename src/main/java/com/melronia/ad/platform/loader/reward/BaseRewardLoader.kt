/*
 * Runs a waterfall of rewarded-video requests over a list of ad units. requestAd resets the
 * position, rebuilds adUnits from the rule levels, starts an optional timeout and calls loadAd,
 * which sends the unit at `level` to the GroMore, GDT or TT advert and then advances `level`.
 * Results come back through advertCallBack: a load cancels the timer and can show the ad at once,
 * while an error calls loadAd again for the next unit. The shared isLoading flag blocks
 * overlapping requests, and release tears everything down.
 */
package com.melronia.ad.platform.loader.reward

import android.app.Activity
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.AdState
import com.melronia.ad.base.AdRewardLoadCallBack
import com.melronia.ad.base.AdRewardShowCallBack
import com.melronia.ad.classifyAdUnitEntity
import com.melronia.ad.model.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.platform.reward.BaseRewardAdvert
import com.melronia.ad.platform.platform.reward.GDTRewardAdvert
import com.melronia.ad.platform.platform.reward.GroMoreRewardAdvert
import com.melronia.ad.platform.platform.reward.RewardAdModel
import com.melronia.ad.platform.platform.reward.TTRewardAdvert
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * dirShowAd decides whether a loaded ad is shown at once; when false the caller gets the ad
 * through callBack.onAdLoaded and must show it.
 */
abstract class BaseRewardLoader(
    activity: Activity?,
    var callBack: AdRewardShowCallBack? = null,
    dirShowAd: Boolean = true
) : BaseAdLoader<RewardAdModel>(activity) {

    /**
     * Holds the timeout subscription so cancelTimer can dispose it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Each advert is created on first use, needs a non-null activity, and reports to the shared
     * advertCallBack.
     */
    private val gdtRewardAdvert: GDTRewardAdvert by lazy {
        GDTRewardAdvert(activity!!, "${logTag()} GDT", advertCallBack)
    }

    private val ttRewardAdvert: TTRewardAdvert by lazy {
        TTRewardAdvert(activity!!, "${logTag()} TT", advertCallBack)
    }

    private val groMoreRewardAdvert: GroMoreRewardAdvert by lazy {
        GroMoreRewardAdvert(activity!!, "${logTag()} GroMore", advertCallBack)
    }

    /**
     * Timeout length in seconds, used by loadTimer only when enableTimeout returns true.
     */
    abstract fun timeout(): Int
    abstract fun enableTimeout(): Boolean

    /**
     * The advert most recently given a load request; the timeout stops it and release frees it.
     */
    private var loadAdvert: BaseRewardAdvert<*>? = null

    internal val advertCallBack = object : AdRewardLoadCallBack<RewardAdModel> {
        override fun startRequestAd(platform: AdPlatformEnum) {
            logAd(platform, AdState.begin)
        }

        override fun onAdLoaded(platform: AdPlatformEnum, ad: RewardAdModel) {
            logAd(platform, AdState.ad_successed)
            // loadAd has already incremented level after dispatching, so level - 1 is the layer
            // that just loaded.
            LogUtils.i(logTag(), "${platform.info}激励视频加载成功：${platform}第${level - 1}层")
            callBack?.onAdLoaded(ad)
            // Stops the timeout so it cannot report "no ad" after a success.
            cancelTimer()
            if (dirShowAd) {
                ad.showAd(activity!!, logTag()) {
                    callBack?.onError(it)
                }
            }
            isLoading = false
        }

        override fun onAdShow(platform: AdPlatformEnum) {
            logAd(platform, AdState.ad_exposed)
            AdManager.onEvent("ad_unlock_chapter_show", "激励视频曝光：" + platform.info)
        }

        override fun onAdClose(
            platform: AdPlatformEnum,
            rewarded: Boolean,
            completed: Boolean
        ) {
            callBack?.onAdClose(rewarded, completed)
            // The closed state is logged only for completed views, while callBack hears about
            // every close.
            if (completed) logAd(platform, AdState.closed)
        }

        override fun onError(platform: AdPlatformEnum, code: Int, msg: String?) {
            logAd(platform, AdState.ad_failed)
            LogUtils.i(logTag(), "${platform.info}激励视频加载失败 code:$code msg:$msg" + "第${level - 1}层")
            AdManager.onEvent("ad_unlock_chapter_failure", "激励视频请求失败：" + platform.info + "-" + code)
            // Failover: level was already advanced, so this requests the next unit.
            loadAd()
        }
    }

    /**
     * 超时检测
     */
    private fun loadTimer() {
        if (!enableTimeout()) return
        Observable.timer(timeout().toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(disposable: Disposable) {
                    mDisposable = disposable
                }

                override fun onNext(aLong: Long) {
                }

                override fun onError(e: Throwable) {
                    cancelTimer()
                }

                // The timer emits a single value and then completes after timeout() seconds;
                // reaching here means no success cancelled it.
                override fun onComplete() {
                    loadAdvert?.stopLoader()
                    LogUtils.i(logTag(), "onComplete timeout ")
                    isLoading = false
                    callBack?.onError("暂无广告", true)
                }
            })
    }

    /**
     * Besides disposing the timer, this clears isLoading.
     */
    internal fun cancelTimer() {
        isLoading = false
        LogUtils.i(logTag(), "cancel timer ")
        mDisposable?.dispose()
    }

    /**
     * Flattens the units of all levels in ascending sort order. For example, levels sorted 2:[c]
     * and 1:[a,b] give a, b, c, and each is then handed to classifyAdUnitEntity with adUnits.
     */
    private fun buildUnits() {
        adUnits.clear()
        //按sort 排序
        val list = adRuleEntity?.levels?.sortedBy { it.sort }
        val arrayList = ArrayList<AdUnit>()
        list?.forEach {
            arrayList.addAll(it.units ?: emptyList())
        }
        arrayList.forEach {
            classifyAdUnitEntity(it, adUnits)
        }
    }

    val isAdEnable: Boolean
        get() = AdManager.isAdEnable(adRuleEntity)

    /**
     * 加载GroMore聚合广告
     */
    override fun loadAdGroMore(unit: AdUnit?) {
        if (unit != null) {
            LogUtils.i(logTag(), "${AdPlatformEnum.GROMORE.info} loadAd：第${level}层")
            groMoreRewardAdvert.load(unit)
            AdManager.onEvent(
                "ad_unlock_chapter_request",
                "请求广告内容：" + AdPlatformEnum.GROMORE.info + "-" + unit.ad_code
            )
        }
    }

    /**
     * Each early return clears isLoading, so a later requestAd can start again.
     */
    internal fun loadAd() {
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
            // The index wraps around. With 3 units, a level of 3 becomes 0, so failures cycle back
            // to the first unit.
            level %= adUnits.size
            val unit = adUnits[level]
            adCode = unit.ad_code
            //如果配置了聚合广告 直接请求聚合广告
            if (enableGroMore()) {
                loadAdvert = groMoreRewardAdvert
                loadGroMoreAdWithCallback()
            } else if (unit.source == AdPlatformEnum.GDT.code) {
                LogUtils.i(logTag(), "${AdPlatformEnum.GDT.info} loadAd：第${level}层")
                loadAdvert = gdtRewardAdvert
                loadAdvert?.load(unit)
                AdManager.onEvent(
                    "ad_unlock_chapter_request",
                    "请求广告内容：" + AdPlatformEnum.GDT.info + "-" + unit.ad_code
                )
            } else if (unit.source == AdPlatformEnum.TT.code) {
                LogUtils.i(logTag(), "${AdPlatformEnum.TT.info} loadAd：第${level}层")
                loadAdvert = ttRewardAdvert
                loadAdvert?.load(unit)
                AdManager.onEvent(
                    "ad_unlock_chapter_request",
                    "请求广告内容：" + AdPlatformEnum.TT.info + "-" + unit.ad_code
                )
            }
            // This advances even when the source matches neither GDT nor TT, so the next call
            // moves on to the following unit.
            level++
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestAd() {
        callBack?.onRequestAd()
        if (!isAdEnable) {
            callBack?.onError("广告未开启")
            return
        }
        // A repeat call while loading is ignored, although onRequestAd has already fired.
        if (isLoading) return
        logAd(AdPlatformEnum.ALL, AdState.start)
        isLoading = true
        // Each new request restarts from the first unit, after the list has been rebuilt.
        level = 0
        buildUnits()
        loadTimer()
        loadAd()
    }

    override fun release() {
        super.release()
        cancelTimer()
        // Each native ad is destroyed before the list is emptied.
        nativeAds.onEach { it.destroy() }.clear()
        ttRewardAdvert.release()
        gdtRewardAdvert.release()
        // loadAdvert may also point to the GroMore advert, which is released only through this
        // reference.
        loadAdvert?.release()
        loadAdvert = null
        callBack = null
        isLoading = false
    }
}

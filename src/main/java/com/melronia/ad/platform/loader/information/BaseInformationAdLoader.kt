/*
 * Keeps a queue of preloaded feed ads, hands them out to callers and refills it by walking an
 * ordered waterfall of ad units. checkRequestAd removes expired entries. If the queue is below its
 * limit and no request is in flight, it rebuilds the unit list, restarts at the first unit and
 * calls loadAd, which sends one unit to the GroMore path or to a per-source advertiser. Results
 * come back through adLoadCallBack: success queues the ads, serves any parked caller and asks for
 * more, while failure moves to the next unit until all have been tried. obtainAdView polls the
 * queue, renders the ad for its platform and delivers it. The steps share isLoading, level and
 * callBack.
 */
package com.melronia.ad.platform.loader.information

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.AdState
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.classifyAdUnitEntity
import com.melronia.ad.model.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.loader.executeSingle
import com.melronia.ad.platform.platform.information.BeiZiInformationAdvert
import com.melronia.ad.platform.platform.information.GDTInformationAdvert
import com.melronia.ad.platform.platform.information.GroMoreInformationAdvert
import com.melronia.ad.platform.platform.information.InformationAdModel
import com.melronia.ad.platform.platform.information.TTInformationAdvert

abstract class BaseInformationAdLoader(activity: Activity) :
    BaseAdLoader<InformationAdModel>(activity) {
    /**
     * Parked consumer for a caller that asked while the queue was empty. onAdLoaded hands it to
     * obtainAdView, and onError gives it a NO_AD model once every unit has failed.
     */
    var callBack: ((InformationAdModel) -> Unit)? = null


    /**
     * Never below 1, so the cache can hold at least one ad: a rule with max_cache_count 0 or null
     * yields 1, and no rule at all also yields 1.
     */
    private val maxCacheCount: Int
        get() = if (adRuleEntity != null) {
            (adRuleEntity?.max_cache_count ?: 1).coerceAtLeast(1)
        } else 1

    /**
     * The advertisers are lazy, so they read adLoadCallBack only on first use, after the
     * constructor has assigned it further down. A plain initializer here would run before that
     * assignment and pass null.
     */
    private val groMoreNativeAdvert by lazy { GroMoreInformationAdvert(activity,adLoadCallBack,logTag(),adWidth(),adHeight()) }
    private val fullTTNativeAdvert by lazy { TTInformationAdvert(activity,adLoadCallBack,logTag(),adWidth(),adHeight()) }

    private val fullGdtNativeAdvert by lazy { GDTInformationAdvert(activity,adLoadCallBack,logTag(),adWidth(),adHeight()) }
    private val beiZiNativeAdvert by lazy { BeiZiInformationAdvert(activity,adLoadCallBack,logTag(),adWidth(),adHeight()) }

    /**
     * Rebuilds adUnits from scratch on every new request cycle, so changes to the rule take effect
     * on the next refill.
     */
    private fun buildUnits() {
        adUnits.clear()
        adRuleEntity?.levels?.also { levels ->
            val levelItems = levels.sortedBy { level -> level.sort }
            val innerUnits = mutableListOf<AdUnit>()
            levelItems.forEach { levelInfo ->
                innerUnits.addAll(levelInfo.units ?: emptyList())
            }
            innerUnits.forEach { unit ->
                classifyAdUnitEntity(unit, adUnits)
            }
        }
    }
    /**
     * Falls back to 3 when there is no rule or the rule has no frequency_page.
     */
    fun adFrequencyPage():Int{
        return adRuleEntity?.frequency_page?:3
    }
    /**
     * Falls back to -1 when there is no rule or the rule has no start_chapter.
     */
    fun nativeStartPage():Int{
        return adRuleEntity?.start_chapter?:-1
    }

    override fun release() {
        super.release()
        activity = null
        // Cached ads are destroyed before the queue is cleared, so their native resources are
        // freed and not just dropped.
        nativeAds.forEach { it.destroyExpressAd() }
        fullTTNativeAdvert.release()
        fullGdtNativeAdvert.release()
        groMoreNativeAdvert.release()
        nativeAds.clear()
    }

    fun isAdEnable(): Boolean {
        return AdManager.isAdEnable(adRuleEntity)
    }

    /**
     * Entry point for refilling. Besides obtainAdView, onAdLoaded also calls it, which keeps
     * loading until the cache reaches maxCacheCount.
     */
    fun checkRequestAd() {
        if (!isAdEnable()) {
            this.isLoading = false
            return
        }
        //检查并删除过期广告
        val iterator = nativeAds.iterator()
        while (iterator.hasNext()) {
            val tmpAd = iterator.next()
            val currentTime = SystemClock.elapsedRealtime()
            val loadTime = tmpAd.loadTime
            val expiredTime = tmpAd.expiredTime
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect expiry. For
            // example, an ad loaded at 10000 ms with expiredTime 30000 is destroyed on the first
            // check after 40000 ms.
            if (currentTime - loadTime > expiredTime) {
                LogUtils.i(logTag(), "广告过期删除:${tmpAd.hashCode()}")
                // 广告过期了
                tmpAd.destroyExpressAd()
                iterator.remove()
            }
        }
        LogUtils.i(
            logTag(),
            "检查缓存情况，已经缓存数量:${nativeAds.size}， 缓存最大数量：${maxCacheCount};  isLoading：${isLoading}"
        )
        //已经超出缓存上限
        if (nativeAds.size >= maxCacheCount) return
        //不重复请求
        if (this.isLoading) {
            return
        }
        //请求广告中
        this.isLoading = true
        // A new cycle always starts from the top of the waterfall. Any progress from an earlier
        // cycle is discarded.
        this.level = 0
        buildUnits()
        loadAd()
    }

    /**
     * Also re-entered from onError to try the next unit. Each guard clears isLoading so a later
     * checkRequestAd is not blocked by a cycle that silently stopped.
     */
    fun loadAd() {
        if (activity?.isFinishing == true) {
            this.isLoading = false
            return
        }
        if (!isAdEnable()) {
            this.isLoading = false
            return
        }
        if (adUnits.isEmpty()) {
            this.isLoading = false
            return
        }
        if (nativeAds.size >= maxCacheCount) {
            this.isLoading = false
            return
        }

        executeSingle {
            try {
                // The modulo wraps an index that has run past the end. With 2 units, a level of 2
                // becomes 0.
                level %= adUnits.size
                val item = adUnits[level]
                adCode = item.ad_code
                // When GroMore is enabled, the unit's source is ignored and the request goes
                // through loadGroMoreAdWithCallback, whose result reaches the same adLoadCallBack.
                if (enableGroMore()) {
                    loadGroMoreAdWithCallback()
                } else {
                    when (item.source) {
                        AdPlatformEnum.GDT.code -> {
                            LogUtils.i(
                                logTag(), "${AdPlatformEnum.GDT.info} loadAd：第" +
                                        "${level}层code: ${item.ad_code}"
                            )
                            fullGdtNativeAdvert.load(item)
                            AdManager.onEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：${AdPlatformEnum.GDT.info}-${item.ad_code}"
                            )
                        }
                        AdPlatformEnum.TT.code -> {
                            LogUtils.i(
                                logTag(), "${AdPlatformEnum.TT.info} loadAd：第" +
                                        "${level}层code: ${item.ad_code}"
                            )
                            fullTTNativeAdvert.load(item)
                            AdManager.onEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：${AdPlatformEnum.TT.info}-${item.ad_code}"
                            )
                        }
                        AdPlatformEnum.BEI_ZI.code -> {
                            LogUtils.i(
                                logTag(), "${AdPlatformEnum.BEI_ZI.info} loadAd：第" +
                                        "${level}层code: ${item.ad_code}"
                            )
                            beiZiNativeAdvert.load(item)
                            AdManager.onEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：${AdPlatformEnum.BEI_ZI.info}-${item.ad_code}"
                            )
                        }
                    }
                }
                // level is advanced after dispatch, so onError compares the count of units already
                // tried with adUnits.size. With 3 units, errors after units 0, 1 and 2 leave level
                // at 1, 2 and 3, and only the third error gives up.
                level++
            } catch (error: java.lang.Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Receives the unit chosen on the GroMore path. A null unit sends no request and records no
     * event.
     */
    override fun loadAdGroMore(unit: AdUnit?) {
        unit?.also { item ->
            LogUtils.i(logTag(), "${AdPlatformEnum.GROMORE.info} loadAd：第${level}层")
            groMoreNativeAdvert.load(item)
            // 埋点统计
            AdManager.onEvent(
                "ad_unlock_chapter_request",
                "请求广告内容：${AdPlatformEnum.GROMORE.info}-${item.ad_code}"
            )
        }
    }


    /**
     * Shared by every advertiser and by the render listeners in obtainAdView, so all loads and
     * exposures feed the same logging and queue.
     */
    private val adLoadCallBack = object : AdInformationLoadCallBack {
        override fun startRequestAd(platform: AdPlatformEnum) {
            logAd(platform, AdState.begin)
        }

        override fun onAdLoaded(platform: AdPlatformEnum, ads: List<InformationAdModel>) {
            // The in-flight flag is cleared before checkRequestAd at the end of this method;
            // otherwise that refill call would see a request still in flight and stop.
            isLoading = false
            logAd(platform, AdState.ad_successed)
            // 埋点统计
            AdManager.onEvent(
                "ad_information_success",
                "信息流广告加载成功",
                platform.info,
                "第${level}层"
            )
            LogUtils.d(
                logTag(), platform.info + "信息流广告加载成功,加载到${ads.size}" +
                        "个:${adCode}：${level}"
            )

            ads.forEach { item ->
                LogUtils.i(
                    logTag(),
                    "添加广告到缓存: $platform--$item"
                )
                nativeAds.offer(item)
            }
            LogUtils.d(
                logTag(),
                "总共已缓存的广告数量: ${nativeAds.size}" + ", 层级${level}"
            )
            // A caller parked on an empty queue is served first from the ads just added.
            // obtainAdView clears callBack when it polls an ad.
            callBack?.also {
                obtainAdView(it)
            }
            // Keeps requesting until the queue holds maxCacheCount ads, restarting at level 0 each
            // time.
            checkRequestAd()
        }

        override fun onAdShow(platform: AdPlatformEnum) {
            logAd(platform, AdState.ad_exposed)
        }

        override fun onError(platform: AdPlatformEnum, errorCode: Int, message: String?) {
            logAd(platform, AdState.ad_failed)
            LogUtils.d(
                logTag(), platform.info + "信息流广告加载失败:${errorCode},${message}," +
                        "${adCode}：${level}"
            )
            // 埋点统计
            AdManager.onEvent(
                "ad_information_failure", "信息流广告加载失败",
                "$errorCode", message ?: "", "第${level}层"
            )
            // If every unit has been tried, the cycle ends and a parked caller gets a NO_AD model
            // so it does not wait forever. Otherwise the waterfall continues with the unit at
            // level.
            if (level >= adUnits.size) {
                isLoading = false
                callBack?.also { it.invoke(InformationAdModel(AdPlatformEnum.NO_AD)) }
            } else {
                loadAd()
            }

        }

    }


    /**
     * Delivery is asynchronous for TT and GroMore, where resultCallBack runs only on render
     * success. For valid GDT ads and BeiZi ads with bz set, it runs at once.
     */
    fun obtainAdView(resultCallBack: ((InformationAdModel) -> Unit)? = null) {
        try {
            // On an empty queue a refill is started and the caller is parked. onAdLoaded later
            // serves it, or onError reports NO_AD.
            if (nativeAds.isEmpty()) {
                checkRequestAd()
                //缓存中没有，进行缓存
                callBack = resultCallBack
                return
            }
            callBack = null
            // The ad is removed from the queue before rendering, so an ad that fails to render is
            // not retried.
            val ad = nativeAds.poll()
            if (ad?.platform==AdPlatformEnum.TT) {
                ad.ttView?.apply {
                    setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdClicked(view: View, p1: Int) {
                            LogUtils.i(
                                logTag(),
                                "onAdClicked: platform: ${AdPlatformEnum.TT.info}"
                            )
                        }

                        override fun onAdShow(view: View, type: Int) {
                            LogUtils.i(
                                logTag(),
                                "TT 信息流策略已曝光: "
                            )
                            adLoadCallBack.onAdShow(ad.platform)
                        }

                        override fun onRenderFail(view: View, msg: String, code: Int) {
                            LogUtils.i(
                                logTag(),
                                "onRenderFail: platform: ${AdPlatformEnum.TT.info}"
                            )
                        }

                        override fun onRenderSuccess(view: View, width: Float, height: Float) {
                            LogUtils.i(
                                logTag(),
                                "成功渲染: platform: ${AdPlatformEnum.TT.info}"
                            )
                            resultCallBack?.invoke(ad)
                        }

                        override fun onAdDismiss() {
                            LogUtils.i(
                                logTag(),
                                "onAdDismiss: platform: ${AdPlatformEnum.TT.info}"
                            )
                        }

                    })
                }
                LogUtils.i(
                    logTag(),
                    "addView: platform: ${AdPlatformEnum.TT.info}--${ad}"
                )
               // The listener is set before render so that onRenderSuccess, which delivers the ad,
               // is not missed.
               ad.ttView?.render()
            } else if (ad?.platform ==AdPlatformEnum.GDT) {
                // A GDT ad whose view is missing or no longer valid is dropped. The recursive call
                // polls the next cached ad, so recursion is no deeper than the queue length.
                if (ad.gdtView != null&&ad.gdtView?.isValid==true) {
                    LogUtils.i(
                        logTag(),
                        "addView: platform: ${ad.platform.info}--${ad.hashCode()}"
                    )
                    ad.gdtView?.render()
                    resultCallBack?.invoke(ad)
                }else{
                    obtainAdView(resultCallBack)
                }
            }else if (ad?.platform ==AdPlatformEnum.BEI_ZI) {
                if (ad.bz != null) {
                    LogUtils.i(
                        logTag(),
                        "addView: platform: ${ad.platform.info}--${ad.hashCode()}"
                    )
                    resultCallBack?.invoke(ad)
                }else{
                    obtainAdView(resultCallBack)
                }
            }else if (ad?.platform ==AdPlatformEnum.GROMORE) {
                if (ad.groMoreView!= null) {
                    LogUtils.i(
                        logTag(),
                        "addView: platform: ${ad.platform.info}--${ad.hashCode()}"
                    )
                    ad.groMoreView?.apply {
                        setNativeAdListener(object : GMNativeExpressAdListener {
                            override fun onAdClick() {
                                LogUtils.i(
                                    logTag(),
                                    "onAdClicked: platform: ${ad.platform.info}"
                                )
                            }

                            override fun onAdShow() {
                                LogUtils.i(
                                    logTag(),
                                    "${ad.platform.info}信息流策略已曝光: "
                                )
                                adLoadCallBack.onAdShow(ad.platform)
                            }

                            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                LogUtils.i(
                                    logTag(),
                                    "onRenderFail: platform: ${ad.platform.info} $code  $msg"
                                )
                            }

                            override fun onRenderSuccess(width: Float, height: Float) {
                                // The ad is delivered only after GroMore reports a successful
                                // render, as on the TT path. A render failure is only logged, and
                                // the caller gets nothing.
                                resultCallBack?.invoke(ad)
                            }

                        })
                    }
                    ad.groMoreView?.render()
                }else{
                    obtainAdView(resultCallBack)
                }
            }
            // Reached also after the recursive calls above; a callback parked by an inner call
            // on an empty cache is kept here.
            if (callBack !== resultCallBack) callBack=null
            // Every served ad frees a cache slot, so a refill is requested at once. It does
            // nothing while a request is in flight or the queue is full.
            checkRequestAd()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}

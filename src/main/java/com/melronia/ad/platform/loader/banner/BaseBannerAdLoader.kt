/*
 * Keeps a queue of loaded banners and at most one waiting caller. obtainAdView serves from the
 * queue first and starts a request only on a miss. A request flattens the slot's levels into
 * adUnits and tries them one at a time through loadAd. Each platform advert reports to the single
 * adLoadCallBack, which fills the queue on success and calls loadAd again on error. isLoading
 * stops a second walk from starting while one runs.
 */
package com.melronia.ad.platform.loader.banner

import android.app.Activity
import android.os.SystemClock
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.AdState
import com.melronia.ad.KEY_AD_BANNER_FAILURE
import com.melronia.ad.KEY_AD_BANNER_SUCCESS
import com.melronia.ad.base.AdBannerLoadCallBack
import com.melronia.ad.classifyAdUnitEntity
import com.melronia.ad.model.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.platform.banner.BannerAdModel
import com.melronia.ad.platform.platform.banner.GDTBannerAdvert
import com.melronia.ad.platform.platform.banner.GroMoreBannerAdvert
import com.melronia.ad.platform.platform.banner.TTBannerAdvert

/**
 * Banner loader: walks the slot's units level by level (GroMore when it is on, else GDT or TT by
 * the unit's source) until one fills, and hands one banner at a time to the caller. When every
 * unit fails, the waiting caller is dropped and gets nothing.
 */
abstract class BaseBannerAdLoader(activity: Activity) : BaseAdLoader<BannerAdModel>(activity) {

    /** The caller waiting for a banner, if the cache was empty when it asked. */
    private var callBack: ((BannerAdModel) -> Unit)? = null

    /**
     * Lazy, so each platform advert is built on first use, after construction has set
     * adLoadCallBack further down. An eager initializer would run first and hand the advert a null
     * callback.
     */
    private val gdtBannerAdvert by lazy {
        GDTBannerAdvert(activity, "${logTag()} GDT", adLoadCallBack, adWidth(), adHeight())
    }
    private val ttBannerAdvert by lazy {
        TTBannerAdvert(activity, "${logTag()} TT", adLoadCallBack, adWidth(), adHeight())
    }
    private val groMoreBannerAdvert by lazy {
        GroMoreBannerAdvert(activity, "${logTag()} GroMore", adLoadCallBack, adWidth(), adHeight())
    }

    fun isAdEnable(): Boolean = AdManager.isAdEnable(adRuleEntity)

    /** Seconds between banner refreshes. */
    fun getInterval(): Int = REFRESH_SECONDS

    fun nativeStartPage(): Int = adRuleEntity?.start_chapter ?: -1

    /**
     * Hands a cached, unexpired banner to resultCallBack; with none, parks it and requests one.
     */
    fun obtainAdView(resultCallBack: ((BannerAdModel) -> Unit)?) {
        // Expired banners are destroyed first. One loaded at elapsed 10,000 ms with expiredTime
        // 60,000 is removed from 70,001 ms on, so the banner handed out is unexpired at that
        // moment.
        val iterator = nativeAds.iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()
            if (SystemClock.elapsedRealtime() - ad.loadTime > ad.expiredTime) {
                ad.destroyExpressAd()
                iterator.remove()
            }
        }
        val ad = nativeAds.poll()
        if (ad != null) {
            // A hit drops any caller parked earlier, so a later load will not hand that caller a
            // banner.
            callBack = null
            resultCallBack?.invoke(ad)
            return
        }
        // On a miss this caller replaces any earlier parked one, and if a request is already
        // running, its result goes to this newest caller.
        callBack = resultCallBack
        requestAd()
    }

    private fun requestAd() {
        // Nothing is requested when the slot is off or a walk is under way. Resetting level to 0
        // makes each request start from the first unit.
        if (!isAdEnable() || isLoading) return
        isLoading = true
        level = 0
        logAd(AdPlatformEnum.ALL, AdState.start)
        buildUnits()
        loadAd()
    }

    private fun buildUnits() {
        adUnits.clear()
        // Levels go in ascending sort and null units count as none, so adUnits ends up in the
        // order the units will be tried.
        adRuleEntity?.levels?.sortedBy { it.sort }?.forEach { levelItem ->
            (levelItem.units ?: emptyList<AdUnit>()).forEach { classifyAdUnitEntity(it, adUnits) }
        }
    }

    /** Requests the unit at level and moves level on; past the last unit the request gives up. */
    private fun loadAd() {
        if (activity?.isFinishing == true || !isAdEnable() || level >= adUnits.size) {
            isLoading = false
            callBack = null
            return
        }
        // level moves on before the platform call, so an error that calls loadAd again tries the
        // next unit instead of the same one.
        val unit = adUnits[level++]
        adCode = unit.ad_code
        // With GroMore on, every unit goes to GroMore regardless of its source. Otherwise a source
        // other than GDT or TT is skipped by calling loadAd again.
        when {
            enableGroMore() -> loadGroMoreAdWithCallback()
            unit.source == AdPlatformEnum.GDT.code -> gdtBannerAdvert.load(unit)
            unit.source == AdPlatformEnum.TT.code -> ttBannerAdvert.load(unit)
            else -> loadAd()
        }
    }

    override fun loadAdGroMore(unit: AdUnit?) {
        unit?.let { groMoreBannerAdvert.load(it) }
    }

    private val adLoadCallBack = object : AdBannerLoadCallBack {
        override fun startRequestAd(platform: AdPlatformEnum) {
            logAd(platform, AdState.begin)
        }

        override fun onAdLoaded(platform: AdPlatformEnum, ads: List<BannerAdModel>) {
            // An empty fill counts as a failure, so the walk moves on to the next unit.
            if (ads.isEmpty()) {
                onError(platform, 0, "empty")
                return
            }
            logAd(platform, AdState.ad_successed)
            // level has already moved on, so it is the 1-based position of the unit that filled: a
            // fill from the first unit reports 1.
            AdManager.onEvent(KEY_AD_BANNER_SUCCESS, platform.info, "第${level}层")
            isLoading = false
            nativeAds.addAll(ads)
            // The parked caller is cleared before it is invoked and gets the head of the queue,
            // while the other banners stay cached for later calls.
            callBack?.let { waiting ->
                callBack = null
                nativeAds.poll()?.let(waiting)
            }
        }

        override fun onAdShow(platform: AdPlatformEnum) {
            logAd(platform, AdState.ad_exposed)
        }

        override fun onError(platform: AdPlatformEnum, code: Int, msg: String?) {
            logAd(platform, AdState.ad_failed)
            LogUtils.i(logTag(), "${platform.info} banner failed: $code $msg, level $level")
            AdManager.onEvent(KEY_AD_BANNER_FAILURE, platform.info, "$code", "第${level}层")
            loadAd()
        }
    }

    override fun release() {
        super.release()
        callBack = null
        isLoading = false
        nativeAds.forEach { it.destroyExpressAd() }
        nativeAds.clear()
        gdtBannerAdvert.release()
        ttBannerAdvert.release()
        groMoreBannerAdvert.release()
    }

    companion object {
        private const val REFRESH_SECONDS = 30
    }
}

/*
 * Resolves an ad rule from AdManager at construction, preferring the GroMore rule code when
 * GroMore is enabled and that rule has units. loadGroMoreAdWithCallback loads the first entry of
 * adUnits once the GroMore config is ready, and registers a shared callback if it is not ready
 * yet; release unregisters that callback and drops the activity.
 */
package com.melronia.ad.platform.loader

import android.app.Activity
import android.text.TextUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.AdState
import com.melronia.ad.model.AdEntity
import com.melronia.ad.model.AdUnit
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 广告加载器基类，实现广告加载相关通用处理
 *
 * @param T 广告类型
 */
abstract class BaseAdLoader<T>(activity: Activity?) {

    var adCode: String? = null
        protected set
    protected var isLoading = false
    var level = 0
        protected set
    var activity: Activity? = activity
    /**
     * Initialized during construction, so enableGroMore() and getRuleCode() run before subclass
     * properties are set; overrides must not read subclass state.
     */
    protected var adRuleEntity: AdEntity? = AdManager.getTargetAd(if (enableGroMore()) getGroMoreRuleCode() else getRuleCode())
    val nativeAds = ConcurrentLinkedQueue<T>()
    val adUnits: MutableList<AdUnit> = ArrayList()

    abstract fun getAdZone(): String

    abstract fun logTag(): String

    /**
     * 广告规则代码
     */
    abstract fun getRuleCode(): String

    /**
     * gromore 设置的广告位代码
     */
    open fun getGroMoreRuleCode() = getRuleCode() + "_GROMORE"

    /**
     * gromore 需要加载的广告位
     */
    open fun loadAdGroMore(unit: AdUnit?) {}

    open fun adWidth() = 0
    open fun adHeight() = 0

    // GroMore 开启且其规则下至少配置了一个广告位
    fun enableGroMore(): Boolean {
        // Flattens units across every level; a missing entity, null levels or null unit lists all
        // count as empty, giving false.
        return AdManager.configProvider.enableGroMore() && !TextUtils.isEmpty(getGroMoreRuleCode()) &&
            AdManager.getTargetAd(getGroMoreRuleCode())
                ?.levels?.flatMap { it.units ?: emptyList() }?.isNotEmpty() ?: false
    }

    fun loadGroMoreAdWithCallback() {
        if (enableGroMore()) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                // Requires adUnits to be non-empty, since first() throws on an empty list.
                loadAdGroMore(adUnits.first())
            } else {
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
            }
        }
    }

    //gm: 广告参数初始化完成的回调
    private val mSettingConfigCallback by lazy {
        // There is one instance per loader, so release unregisters the same object that was
        // registered.
        AdLoaderConfigCallback(this)
    }

    fun logAd(platform: AdPlatformEnum, state: AdState) {
        // Begin logs the current level and other states log level - 1; with level 2, begin logs 2
        // and the rest log 1.
        AdManager.onLog(getAdZone(), platform, adCode ?: "", if (state === AdState.begin) level else level - 1, state)
    }

    open fun release() {
        if (enableGroMore()) {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
        }
        activity = null
    }

}

/*
 * Loads a TT template feed ad for one ad unit and passes each returned ad to the callback, wrapped
 * with the unit's sort value and an expiry in milliseconds. load reports startRequestAd, builds an
 * AdSlot for one ad at the configured width with height 0, starts the request, then reports
 * onRequestAd. Results arrive later on an anonymous listener. That listener copies eCpmLevel and
 * expiredTime into every model, so both are set before the request starts. Any exception during
 * setup becomes onError with code -10002.
 */
package com.melronia.ad.platform.platform.information

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.model.AdUnit

/**
 * 穿山甲 信息流广告加载器
 */
class TTInformationAdvert(
    activity: Activity?, callBack: AdInformationLoadCallBack, tag: String
    , width: Int, height: Int
) : BaseInformationAdvert(activity, callBack, tag, width, height) {

    /**
     * A new instance is created on every load, from the activity's application context.
     */
    var mTTAdNative: TTAdNative? = null
    var eCpmLevel = 0
    var expiredTime: Long = 0

    override fun getPlatform() = AdPlatformEnum.TT

    override fun load(adUnit: AdUnit) {
        val adCode = adUnit.ad_code
        // A null ad_code returns without any callback, so the caller gets neither a start nor an
        // error event.
        if (adCode != null) {
            try {
                callBack?.startRequestAd(platform)
                // expire_time is treated as minutes: for example, 30 becomes 30 × 60 × 1000 =
                // 1,800,000 ms. toLong runs before the multiplications, so the product is computed
                // as a Long.
                expiredTime = adUnit.expire_time.toLong() * 60 * 1000 // 广告过期时间
                eCpmLevel = adUnit.sort
                val adManager = TTAdSdk.getAdManager()
                mTTAdNative = adManager.createAdNative(activity?.applicationContext)

                // 创建广告位请求参数AdSlot
                val adSlot = AdSlot.Builder()
                    .setCodeId(adCode) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(width.toFloat(), 0f) //期望模板广告view的大小,单位dp
                    .build()

                // 调用广告请求接口
                mTTAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, error: String) {
                        try {
                            // Errors that arrive after the loader has been destroyed are dropped.
                            if (isDestroy) return
                            callBack?.onError(platform, code, error)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                        try {
                            val list: MutableList<InformationAdModel> = ArrayList()
                            // An empty result still reaches onAdLoaded, as an empty list.
                            if (ads.isNotEmpty()) {
                                for (ad in ads) {
                                    list.add(
                                        InformationAdModel(
                                            platform, eCpmLevel, expiredTime, ad
                                        )
                                    )
                                }
                            }
                            callBack?.onAdLoaded(platform, list)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

                // This fires as soon as the request is issued, before either listener method can
                // run.
                callBack?.onRequestAd(platform)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        }
    }


}

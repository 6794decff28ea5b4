/*
 * Requests TT express banners through a TTAdNative that is created on the first load and reused
 * until release. load records the unit's eCpm level and lifetime in fields, builds an AdSlot for
 * one ad at the requested size and starts the request. The listener wraps each returned ad in its
 * own BannerAdModel and reports the list through onAdLoaded, or reports the SDK error code and
 * message through onError. release clears the callback through the base class and drops the
 * TTAdNative, so the next load creates a new one.
 */
package com.melronia.ad.platform.platform.banner

import android.app.Activity
import android.os.SystemClock

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdBannerLoadCallBack
import com.melronia.ad.model.AdUnit

class TTBannerAdvert(
    val activity: Activity?,
    tagInfo: String,
    callBack: AdBannerLoadCallBack,
    width: Int,
    height: Int
) : BaseBannerAdvert<List<BannerAdModel>>(callBack, tagInfo, width, height) {
    override fun getPlatform() = AdPlatformEnum.TT
    private var mTTAdNative: TTAdNative? = null
    private var eCpmLevel = 0
    private var expiredTime = 0L

    override fun load(adUnit: AdUnit) {
        // As in the other loaders, a null ad_code or an exception during setup reports -10002
        // through onError, and onRequestAd is then skipped.
        adUnit.ad_code?.let {
            try {
                LogUtils.i(tag, "穿山甲banner广告位ID：$it")
                callBack?.startRequestAd(platform)
                eCpmLevel = adUnit.sort
                // 过期时间：分钟转为毫秒
                expiredTime = adUnit.expire_time.toLong() * 60 * 1000
                // Creates the native loader only when none exists yet, so repeated loads share one
                // instance.
                mTTAdNative?.let {
                } ?: run {
                    mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                // Asks for one ad, with the express view size taken from the constructor's width
                // and height converted to Float.
                val adSlot = AdSlot.Builder().apply {
                    this.setCodeId(it)
                    this.setSupportDeepLink(true)
                    this.setAdCount(1)
                    this.setExpressViewAcceptedSize(
                        width.toFloat(),
                        height.toFloat()
                    )
                }.build()


                mTTAdNative?.loadBannerExpressAd(
                    adSlot,
                    object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, error: String) {
                            try {
                                // Errors that arrive after release are not reported; the success
                                // path below has no such check.
                                if (isDestroy) {
                                    return
                                }
                                callBack?.onError(platform, code, error)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // eCpmLevel and expiredTime are read from the fields when this runs, so
                        // the models carry the values from the latest load; e.g. two returned ads
                        // give two models with the same level and lifetime.
                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                            try {
                                val list: MutableList<BannerAdModel> = ArrayList()
                                ads.takeIf {
                                    it.isNotEmpty()
                                }?.let { bannerAds ->
                                    SystemClock.elapsedRealtime()
                                    bannerAds.forEach {
                                        list.add(
                                            BannerAdModel(
                                                platform,
                                                eCpmLevel,
                                                expiredTime,
                                                it,
                                                null,
                                                null
                                            )
                                        )
                                    }
                                }

                                // An empty ad list still reaches onAdLoaded, as an empty list
                                // rather than as an error.
                                callBack?.onAdLoaded(platform, list)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })


                callBack?.onRequestAd(platform)
            } catch (e: Exception) {

                e.printStackTrace()
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        } ?: run {
            callBack?.onError(platform, -10002, "广告id为空")
        }
    }

    override fun release() {
        super.release()
        LogUtils.i(tag, "release==========" + isDestroy)
        // Dropping the loader makes the next load build a fresh one.
        mTTAdNative = null
        isDestroy = true
    }

}

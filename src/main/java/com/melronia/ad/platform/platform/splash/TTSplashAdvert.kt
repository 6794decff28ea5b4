/*
 * Loads a TTAdSdk splash ad for an ad unit and reports each stage through SplashAdLoadCallBack.
 * load builds an AdSlot from the unit's ad code and the constructor's width and height, then
 * registers a listener. Only a rendered ad is wrapped in a SplashAdModel and passed to onAdLoaded,
 * while load and render failures go to onError. release sets the destroyed flag, and the load and
 * render callbacks check it, so results arriving after release are dropped.
 */
package com.melronia.ad.platform.platform.splash

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.SplashAdLoadCallBack
import com.melronia.ad.model.AdUnit

class TTSplashAdvert(
    activity: Activity?, tagInfo: String,
    width: Int,
    height: Int,
                     callBack: SplashAdLoadCallBack?
) : BaseSplashAdvert(activity, tagInfo, width, height, callBack) {
    override fun getPlatform() = AdPlatformEnum.TT
    private var mTTAdNative: TTAdNative? = null
    private var splashAdModel: SplashAdModel? =null
    override fun load(adUnit: AdUnit) {
        // Clears the flag that release() sets, so an instance that was released can load again.
        setDestroy(false)
        // When ad_code is null, the elvis branch at the end reports error -10002 instead of
        // requesting.
        adUnit.ad_code?.let {
            try {
                if (isDestroy()) return

                LogUtils.i(tag, "${platform.info}广告位ID：${it}")
                callBack?.startRequestAd(platform)
                // The ad-native object is created once and reused on later loads until release()
                // clears it.
                if (mTTAdNative == null) {
                    mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                }

                val adSlot = AdSlot.Builder()
                    .setCodeId(it)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setOrientation(1)
                    .build()
                //request splash ad
                mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                    // Load success alone is not reported; the ad reaches the callback only after
                    // it renders.
                    override fun onSplashLoadSuccess() {
                    }

                    override fun onSplashLoadFail(csjAdError: CSJAdError) {
                        if (isDestroy()) return
                        callBack?.onError(platform, csjAdError.code, csjAdError.msg)
                    }

                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                        if (isDestroy()) return
                        // Show, click and close are forwarded without the destroyed check, and
                        // close always asks to jump to the target activity and end the scene.
                        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                                callBack?.onAdShow(platform)
                            }

                            override fun onSplashAdClick(ad: CSJSplashAd?) {
                                callBack?.onSplashAdClick(platform)
                            }

                            override fun onSplashAdClose(
                                csjSplashAd: CSJSplashAd?,
                                i: Int
                            ) {
                                callBack?.onAdClose(platform, jumpToTargetActivity = true, endScene = true)
                            }
                        })
                        // Only the first rendered ad is wrapped and delivered; later renders are
                        // ignored until release() clears splashAdModel.
                        if (splashAdModel == null) {
                            splashAdModel = SplashAdModel(platform, csjSplashAd)
                            callBack?.onAdLoaded(platform, splashAdModel!!)
                        }
                    }

                    override fun onSplashRenderFail(
                        ad: CSJSplashAd?,
                        csjAdError: CSJAdError
                    ) {
                        // Logging comes before the destroyed check, so render failures are logged
                        // even after release.
                        LogUtils.i(tag, "==============穿山甲开屏广告渲染失败==============${csjAdError.code} error:${csjAdError.msg}")
                        if (isDestroy()) return
                        callBack?.onError(platform, csjAdError.code, csjAdError.msg)
                    }
                }, 3000)
                // Fires as soon as the request is issued (with a 3000 timeout argument), before
                // any listener result.
                callBack?.onRequestAd(platform)
            } catch (e: Exception) {
                e.printStackTrace()
                // Setup exceptions reuse code -10002, the same as a missing ad code, and differ
                // only in the message.
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        } ?: callBack?.onError(platform, -10002, "广告id为空")
    }


    /**
     * Setting the destroyed flag makes pending load and render callbacks return early, and the
     * next load creates a fresh ad-native object.
     */
    override fun release() {
        super.release()
        LogUtils.i(tag, "release==========${isDestroy()}")
        mTTAdNative = null
        setDestroy(true)
        splashAdModel = null
    }
}

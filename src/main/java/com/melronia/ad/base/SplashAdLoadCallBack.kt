/*
 * Splash advert events from one platform, running from the request through load, show and click to
 * the close. Unlike the banner, feed and reward callbacks, every event here is abstract,
 * onRequestAd included, so an implementer must provide each one.
 */
package com.melronia.ad.base

import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.platform.platform.splash.SplashAdModel

/**
 * What a platform's splash advert reports to its loader.
 */
interface SplashAdLoadCallBack {
    /** A request is about to start. */
    fun startRequestAd(platform: AdPlatformEnum)

    /** The request has been sent. */
    fun onRequestAd(platform: AdPlatformEnum)

    fun onAdLoaded(platform: AdPlatformEnum, splashAdModel: SplashAdModel)

    fun onAdShow(platform: AdPlatformEnum)

    fun onAdComplete(platform: AdPlatformEnum)

    fun onSplashAdClick(platform: AdPlatformEnum)

    fun onAdClose(platform: AdPlatformEnum, jumpToTargetActivity: Boolean, endScene: Boolean)

    /** The load failed: the loader moves on to the next unit or gives up. */
    fun onError(platform: AdPlatformEnum, code: Int, msg: String)
}

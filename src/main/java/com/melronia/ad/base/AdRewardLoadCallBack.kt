/*
 * Reward-video advert events tagged with their platform, running from the request through the
 * loaded ad to the close with its completion and reward flags.
 */
package com.melronia.ad.base

import com.melronia.ad.AdPlatformEnum

/**
 * What a platform's reward-video advert reports to its loader. T is the loaded ad; it is only
 * handed in, and a callback for a non-null ad also serves adverts typed for a nullable one.
 */
interface AdRewardLoadCallBack<out T> {
    /** A request is about to start. */
    fun startRequestAd(platform: AdPlatformEnum)

    /** The request has been sent. */
    fun onRequestAd(platform: AdPlatformEnum) {}

    fun onAdLoaded(platform: AdPlatformEnum, ad: @UnsafeVariance T)

    fun onAdShow(platform: AdPlatformEnum)

    /**
     * Click and completion have empty defaults, so only start, load, show, close and error must be
     * implemented.
     */
    fun onAdClick(platform: AdPlatformEnum) {}

    /** The video played to its end. */
    fun onAdComplete(platform: AdPlatformEnum) {}

    /** The video was closed: whether it played to its end, and whether the reward was verified. */
    fun onAdClose(platform: AdPlatformEnum, isComplete: Boolean, rewardVerify: Boolean)

    /** The load or the video failed: the loader moves on to the next unit. */
    fun onError(platform: AdPlatformEnum, code: Int, msg: String?)
}

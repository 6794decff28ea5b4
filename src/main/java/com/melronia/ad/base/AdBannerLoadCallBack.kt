/*
 * Banner advert events, each tagged with the platform that raised it. BaseBannerAdLoader's
 * implementation logs them, serves a waiting caller on load and tries the next unit on error.
 */
package com.melronia.ad.base

import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.platform.platform.banner.BannerAdModel

/**
 * What a platform's banner advert reports to its loader.
 */
interface AdBannerLoadCallBack {
    /** A request is about to start. */
    fun startRequestAd(platform: AdPlatformEnum)

    /** The request has been sent. */
    fun onRequestAd(platform: AdPlatformEnum) {}

    /**
     * The list may be empty, and BaseBannerAdLoader then treats the load as failed.
     */
    fun onAdLoaded(platform: AdPlatformEnum, ads: List<BannerAdModel>)

    fun onAdShow(platform: AdPlatformEnum)

    /** The load failed: the loader moves on to the next unit or gives up. */
    fun onError(platform: AdPlatformEnum, code: Int, msg: String?)
}

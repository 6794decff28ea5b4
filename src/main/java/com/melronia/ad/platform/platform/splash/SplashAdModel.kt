package com.melronia.ad.platform.platform.splash

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.melronia.ad.AdPlatformEnum
import com.qq.e.ads.splash.SplashAD

/**
 * 开屏广告数据
 */
data class SplashAdModel(
    val platformEnum: AdPlatformEnum,
    val ttSplashAd: CSJSplashAd? = null,
    val gdtSplashAd: SplashAD? = null,
    val groMoreSplashAd: GMSplashAd? = null
)

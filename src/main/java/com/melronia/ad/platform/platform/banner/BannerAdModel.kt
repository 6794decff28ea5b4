/*
 * Holds one loaded banner from one of three ad SDKs, with its eCpm level, its lifetime in
 * milliseconds and the time it was built; each loader in this package fills only one of the SDK
 * slots.
 */
package com.melronia.ad.platform.platform.banner

import android.os.SystemClock

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatformEnum
import com.qq.e.ads.banner2.UnifiedBannerView

class BannerAdModel(
    var platform: AdPlatformEnum,
    var eCpmLevel: Int = 0,
    var expiredTime: Long = 0L,
    //穿山甲
    var ttBannerView: TTNativeExpressAd? = null,
    //广点通
    var gdtBannerView: UnifiedBannerView? = null,
    //gromore聚合
    var groMoreBanner: GMBannerAd? = null
) {
    /**
     * 加载广告时间
     */
    val loadTime = SystemClock.elapsedRealtime()

    fun destroyExpressAd() {
        ttBannerView?.destroy()
        gdtBannerView?.destroy()
        groMoreBanner?.destroy()
    }

}

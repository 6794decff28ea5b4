/*
 * Requests one GDT banner per load call and reports its progress through the banner callback. load
 * builds a UnifiedBannerView with an anonymous listener, starts the request, and then wraps the
 * view in a BannerAdModel kept in adModel. On receipt the listener hands that model to onAdLoaded
 * as a one-item list; on failure it reports the SDK error and destroys the view. The callback gets
 * startRequestAd before the request and onRequestAd right after it is issued, and exposure is
 * forwarded as onAdShow. release stops error reporting and destroys the held view.
 */
package com.melronia.ad.platform.platform.banner

import android.app.Activity

import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdBannerLoadCallBack
import com.melronia.ad.model.AdUnit
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class GDTBannerAdvert(
    val activity: Activity?,
    tagInfo: String,
    callBack: AdBannerLoadCallBack,
    width: Int,
    height: Int
) : BaseBannerAdvert<List<BannerAdModel>>(callBack, tagInfo, width, height) {
    override fun getPlatform() = AdPlatformEnum.GDT
    private var eCpmLevel = 0
    var adModel: BannerAdModel? = null
    private var expiredTime = 0L
    /**
     * A null ad_code skips the request and reports -10002 through onError; an exception during
     * setup also reports -10002, and then onRequestAd is not called.
     */
    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { adCode ->
            try {
                LogUtils.i(tag, platform.info + "banner广告位ID：" + adCode)
                callBack?.startRequestAd(platform)
                eCpmLevel = adUnit.sort
                // 过期时间：分钟转为毫秒
                expiredTime = adUnit.expire_time.toLong() * 60 * 1000
                val bv = UnifiedBannerView(activity, adCode, object : UnifiedBannerADListener {
                    override fun onNoAD(adError: AdError) {
                        try {
                            // After release, the failure is dropped silently; onADReceive has no
                            // such check.
                            if (isDestroy) {
                                return
                            }
                            callBack?.onError(
                                platform,
                                adError.errorCode,
                                adError.errorMsg
                            )
                            adModel?.destroyExpressAd()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onADReceive() {
                        LogUtils.i(tag, "GDT banner 加载成功: $adCode")
                        try {
                            adModel?.let {
                                // The single view is handed over as a one-item list; if adModel is
                                // still null, nothing is reported.
                                callBack?.onAdLoaded(platform, listOf(it))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onADExposure() {
                        LogUtils.i(tag, platform.info + " banner 曝光成功: $adCode")
                        callBack?.onAdShow(platform)
                    }

                    override fun onADClicked() {
                        LogUtils.i(tag, platform.info + " banner 点击: $adCode")
                    }

                    override fun onADLeftApplication() {

                    }

                    override fun onADClosed() {
                        LogUtils.i(tag, platform.info + " banner 关闭成功: $adCode")
                    }

                })

                bv.setRefresh(0)
                bv.loadAD()
                adModel = BannerAdModel(
                    platform,
                    eCpmLevel,
                    expiredTime,
                    null,
                    bv,
                    null
                )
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
        isDestroy = true
        // Destroys the held view after the base release has already cleared the callback.
        adModel?.destroyExpressAd()
    }
}

/*
 * Loads one GroMore banner per load call and forwards load, failure and exposure events to the
 * banner callback. load first creates the GMBannerAd and stores it in adModel. It then attaches a
 * listener for display events and starts loading with a slot built from the requested width and
 * height; the load callback later passes that same model to onAdLoaded. Unlike the other loaders
 * here, the model always carries eCpm level 0. release clears the callback through the base class,
 * destroys the ad and marks the loader stopped.
 */
package com.melronia.ad.platform.platform.banner

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.dalreto.base.BaseAppManager
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdBannerLoadCallBack
import com.melronia.ad.model.AdUnit

class GroMoreBannerAdvert(
    val activity: Activity?,
    tagInfo: String,
    callBack: AdBannerLoadCallBack,
    width: Int,
    height: Int
) : BaseBannerAdvert<List<BannerAdModel>>(callBack, tagInfo, width, height) {

    override fun getPlatform() = AdPlatformEnum.GROMORE
    private var adModel: BannerAdModel? = null
    override fun load(adUnit: AdUnit) {
        // A null ad_code reports -10002 without making a request; an exception during setup also
        // reports -10002 and skips onRequestAd.
        adUnit.ad_code?.let {
            try {
                LogUtils.i(tag, "加载 gromore banner广告位ID：$it")
                callBack?.startRequestAd(platform)
                // 过期时间：分钟转为毫秒
                val expiredTime = adUnit.expire_time.toLong() * 60 * 1000
                val gMBannerAd = GMBannerAd(activity, adUnit.ad_code)
                // Created before loadAd so the load callback can read it with !!; nothing in this
                // class sets it back to null.
                adModel = BannerAdModel(
                    platform,
                    0,
                    expiredTime,
                    null,
                    null,
                    gMBannerAd
                )
                val gmBannerAdListener: GMBannerAdListener = object : GMBannerAdListener {
                    override fun onAdOpened() {
                        //广告打开
                        LogUtils.i(tag, "gromore banner onAdOpened")
                    }

                    override fun onAdLeftApplication() {
                        //广告离开当前应用，打开了新的应用
                        LogUtils.i(tag, "gromore banner onAdLeftApplication")
                    }

                    override fun onAdShowFail(adError: AdError) {
                        LogUtils.i(tag, "gromore banner onAdClicked")
                    }

                    // Of the display events, only exposure reaches the callback; the others are
                    // only logged.
                    override fun onAdShow() {
                        LogUtils.i(tag, "gromore banner onAdShow(曝光)")
                        callBack?.onAdShow(platform)
                    }

                    override fun onAdClicked() {
                        //广告被点击
                        LogUtils.i(tag, "gromore banner onAdClicked")
                    }
                    override fun onAdClosed() {
                        //广告关闭
                        LogUtils.i(tag, "gromore banner onAdClosed")
                    }
                }
                // Places the GDT network's ad logo in the top-right corner, 40 by 13 dp converted
                // to pixels for the app's screen density.
                val layoutParams = FrameLayout.LayoutParams(
                    UIUtils.dip2px(BaseAppManager.getInstance().application, 40f),
                    UIUtils.dip2px(
                        BaseAppManager.getInstance().application,
                        13f
                    ), Gravity.RIGHT or Gravity.TOP
                )
                // 以下为GroMore banner初始化代码
                gMBannerAd.setAdBannerListener(gmBannerAdListener)
                // The constructor's width and height are passed as the image size, and the close
                // button is enabled.
                gMBannerAd.loadAd(
                    GMAdSlotBanner.Builder()
                        .setBannerSize(6)
                        .setImageAdSize(width, height)
                        .setAllowShowCloseBtn(true)
                        .setGMAdSlotGDTOption(
                            GMAdOptionUtil.getGMAdSlotGDTOption()
                                .setNativeAdLogoParams(layoutParams)
                                .build()
                        )
                        .build(),
                    object : GMBannerAdLoadCallback {

                        override fun onAdLoaded() {
                            // Reports the one model built above as a one-item list; this path does
                            // not check the stop flag.
                            callBack?.onAdLoaded(platform, listOf(adModel!!))
                        }

                        override fun onAdFailedToLoad(adError: AdError) {

                            try {
                                // Failures that arrive after release are dropped rather than
                                // reported.
                                if (isDestroy) {
                                    return
                                }
                                callBack?.onError(
                                    platform,
                                    adError.code,
                                    adError.message
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )

                callBack?.onRequestAd(platform)
            } catch (e: Exception) {

                e.printStackTrace()
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        } ?: run {
            callBack?.onError(platform, -10002, "广告id为空")
        }
        if (isDestroy) {
            return
        }
    }

    override fun release() {
        super.release()
        // Destroys the GroMore ad after the base release; the adModel reference itself is kept.
        adModel?.destroyExpressAd()
        LogUtils.i(tag, "release==========" + isDestroy)
        isDestroy = true
    }
}

/*
 * Drives HotStartActivity from splash ad events. It places the ad view into the activity's
 * container and marks exposure so that a later resume closes the page. It finishes the activity
 * when the ad closes, fails or times out.
 */
package com.melronia.fsn.ui.activity.splash

import app.analytics.Analytics
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.SplashShowCallBack
import com.melronia.ad.platform.platform.splash.SplashAdModel

class HotSplashCallback(private val activity: HotStartActivity): SplashShowCallBack {
    override fun onSplashAdShow(splashModel: SplashAdModel?) {
        if (splashModel == null) return
        // The container is cleared first so only the new ad view remains. Platforms other than TT
        // and GDT add no view, yet the show event is still logged.
        activity.binding.adContainer.removeAllViews()
        if(splashModel.platformEnum == AdPlatformEnum.TT && splashModel.ttSplashAd != null){
            splashModel.ttSplashAd?.showSplashView(activity.binding.adContainer)
        }else if(splashModel.platformEnum == AdPlatformEnum.GDT && splashModel.gdtSplashAd != null){
            splashModel.gdtSplashAd?.fetchAndShowIn(activity.binding.adContainer)
        }
        Analytics.onEvent("splash_ad_show", "显示开屏广告")
    }

    override fun onSplashExposure(splashAdType: AdPlatformEnum) {
        activity.setExposed(true)
    }

    override fun onSplashAdClose(splashAdType: AdPlatformEnum, hasClick: Boolean, clickSkip: Boolean) {
        activity.finish()
    }

    override fun onAdClick() {
    }

    override fun onSplashError(message: String) {
        activity.finish()
    }

    override fun onSplashAdTimeOut() {
        activity.finish()
    }
    
}

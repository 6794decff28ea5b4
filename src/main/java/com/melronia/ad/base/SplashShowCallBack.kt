/*
 * Splash results at the screen's level: the loaded model to show, exposure and click, the close
 * with its click flags, a timeout and an error message. onSplashAdShow takes a nullable model, so
 * the screen must handle a show without one.
 */
package com.melronia.ad.base

import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.platform.platform.splash.SplashAdModel

/**
 * What a splash loader reports to its screen.
 */
interface SplashShowCallBack {
    /** A splash was loaded and should be shown. */
    fun onSplashAdShow(splashModel: SplashAdModel?)

    fun onSplashExposure(splashAdType: AdPlatformEnum)

    fun onAdClick()

    /** The splash is over; after the last unit failed this comes with ALL, false, false. */
    fun onSplashAdClose(splashAdType: AdPlatformEnum, hasClick: Boolean, clickSkip: Boolean)

    fun onSplashAdTimeOut()

    /** No splash within the time limit. */
    fun onSplashError(message: String)
}

/*
 * Base for the splash ad loaders that holds their activity, ad size and callback, and drops them
 * when released.
 */
package com.melronia.ad.platform.platform.splash

import android.app.Activity
import com.melronia.ad.base.BaseAdvertLoader
import com.melronia.ad.base.SplashAdLoadCallBack

/**
 * 开屏广告加载器基础类
 */
abstract class BaseSplashAdvert(
    var activity: Activity?,
    tagInfo: String,
    var width: Int = 1080,
    var height: Int = 1800,
    var callBack: SplashAdLoadCallBack?
) : BaseAdvertLoader(tagInfo) {

    override fun release() {
        super.release()
        activity = null
        callBack = null
    }

    /**
     * Only raises the destroy flag, which the subclasses check before requesting and before
     * reporting load errors.
     */
    fun stopLoader() {
        setDestroy(true)
    }
}

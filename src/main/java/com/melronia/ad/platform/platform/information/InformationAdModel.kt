/*
 * Holds one loaded information-flow ad with its platform, eCPM level, expiry and load time. Each
 * loader shown sets only one of the ad fields, and destroyExpressAd releases whichever SDK objects
 * are present.
 */
package com.melronia.ad.platform.platform.information

import android.os.SystemClock
import android.view.View
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatformEnum
import com.qq.e.ads.nativ.NativeExpressADView

open class InformationAdModel(
    var platform: AdPlatformEnum,
    var eCpmLevel: Int = 0,
    var expiredTime:Long = 0,
    var ttView: TTNativeExpressAd? = null,
    var gdtView: NativeExpressADView? = null,
    var bz: View? = null,
    var groMoreView: GMNativeAd? = null,
    var adPos:Int = 0) {

    /**
     * Milliseconds on the elapsedRealtime clock, taken when the model is built; this is the same
     * unit as expiredTime.
     */
    val loadTime = SystemClock.elapsedRealtime()

    /**
     * bz is a plain View, so this method does not destroy it.
     */
    fun destroyExpressAd(){
        ttView?.destroy()
        gdtView?.destroy()
        groMoreView?.destroy()
    }

}

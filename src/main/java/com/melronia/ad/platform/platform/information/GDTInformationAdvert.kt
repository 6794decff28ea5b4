/*
 * Requests GDT native express ads and turns each returned view into an InformationAdModel for the
 * shared callback. load runs on the caller's thread. It reports startRequestAd, builds a
 * NativeExpressAD whose listener uses the stored expiry and eCPM level, sets muted video options,
 * asks for one ad and reports onRequestAd. The listener forwards load results, no-ad errors and
 * exposures, while render, click and close events are only logged or ignored. release clears the
 * SDK reference after the base class marks the loader destroyed.
 */
package com.melronia.ad.platform.platform.information

import android.app.Activity
import android.os.SystemClock
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.model.AdUnit
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

/**
 * 广点通 信息流
 */
class GDTInformationAdvert(activity: Activity?, callBack: AdInformationLoadCallBack, tag: String, width:Int,height: Int)
    :BaseInformationAdvert(activity, callBack,tag, width, height) {

    /**
     * Ad lifetime in milliseconds, from expire_time in minutes; for example, 10 becomes 600,000.
     */
    var expiredTime:Long = 0
    var eCpmLevel = 0

    override fun getPlatform() = AdPlatformEnum.GDT
    private var mGdtAdNative: NativeExpressAD? = null

    override fun load(adUnit: AdUnit) {
        // Without an ad code, load returns before any callback, including startRequestAd.
        val adCode = adUnit.ad_code ?: return
        try {
            callBack?.startRequestAd(platform)
            expiredTime = adUnit.expire_time.toLong()*60*1000
            eCpmLevel = adUnit.sort
            // Width is always FULL_WIDTH, and a height of 0 becomes AUTO_HEIGHT; for example,
            // height 0 gives ADSize(FULL_WIDTH, AUTO_HEIGHT), while 250 gives a fixed 250.
            mGdtAdNative = NativeExpressAD(activity, ADSize(ADSize.FULL_WIDTH, if (height == 0) ADSize.AUTO_HEIGHT else height),
                adCode, object : NativeExpressAD.NativeExpressADListener {
                    override fun onNoAD(p0: AdError) {
                        try {
                            // Errors are suppressed once the loader is destroyed.
                            if(isDestroy)return
                            callBack?.onError(platform, p0.errorCode, p0.errorMsg)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onADClosed(p0: NativeExpressADView?) {

                    }

                    // An empty result still reaches onAdLoaded, as an empty list rather than as an
                    // error.
                    override fun onADLoaded(p0: MutableList<NativeExpressADView>) {
                        try {
                            val newAdList = ArrayList<InformationAdModel>()

                            if (p0.isNotEmpty()){
                                val loadTime = SystemClock.elapsedRealtime()
                                // Each returned view becomes its own model, and all of them share
                                // this unit's expiry and eCPM level.
                                for (news in p0){
                                    newAdList.add(InformationAdModel(platform,
                                        eCpmLevel,
                                        expiredTime,
                                        gdtView =  news))
                                }
                            }
                            callBack?.onAdLoaded(platform,newAdList)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    }

                    override fun onADClicked(p0: NativeExpressADView?) {

                    }

                    override fun onRenderFail(p0: NativeExpressADView?) {

                    }
                    // onAdShow is reported on exposure, not when rendering succeeds.
                    override fun onADExposure(p0: NativeExpressADView?) {
                        LogUtils.i(tag, "${platform.info}  信息流策略已曝光: $adCode")
                        callBack?.onAdShow(platform)
                    }

                    override fun onADLeftApplication(p0: NativeExpressADView?) {

                    }

                    override fun onRenderSuccess(p0: NativeExpressADView?) {
                        LogUtils.i(tag, "${platform.info} 信息流 已成功渲染: $adCode")
                    }
            })

            // Set before loadAD is issued; videos auto-play muted, with auto-play policy value 0.
            mGdtAdNative?.setVideoOption(VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build())

            // Asks for a single ad, but the listener still handles whatever list comes back.
            mGdtAdNative?.loadAD(1)
            callBack?.onRequestAd(platform)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            // Construction or load failures use the same -10002 code as the other loaders.
            callBack?.onError(platform,-10002,"广告初始化失败")
        }

    }

    override fun release() {
        super.release()
        mGdtAdNative = null
    }

}

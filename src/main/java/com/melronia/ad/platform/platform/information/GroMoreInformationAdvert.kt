/*
 * Loads GroMore unified native ads and delivers them to the shared callback as InformationAdModel
 * entries. load reports startRequestAd and records the expiry and eCPM level. It then builds a
 * GMUnifiedNativeAd and a slot sized to the loader's width with GDT playback options, starts the
 * load, and reports onRequestAd without waiting for the result. The load callback maps each
 * returned GMNativeAd into a model, or reports the SDK's error code and message. release destroys
 * the SDK object and then clears it, after the base class marks the loader destroyed.
 */
package com.melronia.ad.platform.platform.information

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.model.AdUnit

class GroMoreInformationAdvert(activity: Activity?, callBack: AdInformationLoadCallBack, tag: String, width:Int,height: Int) :
    BaseInformationAdvert(activity,callBack,tag,width,height) {

    override fun getPlatform() = AdPlatformEnum.GROMORE
    /**
     * Set by load; release calls destroy on it and then clears it.
     */
    var mGmAdNative: GMUnifiedNativeAd? = null

    /**
     * Ad lifetime in milliseconds, from expire_time in minutes; for example, 5 becomes 300,000.
     */
    var expiredTime:Long = 0
    var eCpmLevel = 0

    /**
     * GDT options for the slot; a fresh builder is made on each load.
     */
    private fun getGMAdSlotGDTOption(): GMAdSlotGDTOption.Builder {
        return GMAdSlotGDTOption.Builder()
            .setGDTAutoPlayMuted(true) //广点通视频是否静音播放
            .setGDTDetailPageMuted(true) //进入详情页时播放器是否静音
            .setGDTEnableDetailPage(true) //广点通视频是否可以点击进入详情页
            .setGDTEnableUserControl(false) //是否显示用户操作栏
            .setAutoPlayPolicy(0) //广点通视频自动播放策略
            .setDownAPPConfirmPolicy(0)
    }

    override fun load(adUnit: AdUnit) {
        // Without an ad code, load returns before any callback fires.
        val adCode = adUnit.ad_code ?: return
        try {
            callBack?.startRequestAd(platform)
            expiredTime = adUnit.expire_time.toLong()*60*1000
            eCpmLevel = adUnit.sort

            mGmAdNative = GMUnifiedNativeAd(activity, adCode)
            // The image size uses the loader's width with height 0, so the loader's height field
            // plays no part here; the slot requests one ad.
            val adSlotNative = GMAdSlotNative.Builder()
                .setImageAdSize(width, 0)
                .setAdCount(1)
                .setGMAdSlotGDTOption(getGMAdSlotGDTOption().build())
                .build()
            mGmAdNative?.loadAd(adSlotNative, object : GMNativeAdLoadCallback{
                override fun onAdLoaded(p0: MutableList<GMNativeAd>) {
                    try {
                        val newAdList = ArrayList<InformationAdModel>()
                        // An empty result is still delivered through onAdLoaded, as an empty list.
                        if (p0.isNotEmpty()){
                            for (news in p0){
                                newAdList.add(InformationAdModel(
                                    platform,
                                    eCpmLevel,
                                    expiredTime,
                                    groMoreView = news))
                            }
                        }

                        callBack?.onAdLoaded(platform,newAdList)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }

                override fun onAdLoadedFail(p0: AdError) {
                    try {
                        // Load failures are suppressed once the loader is destroyed.
                        if(isDestroy)return
                        callBack?.onError(platform, p0.code, p0.message)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

            })

            // Reported right after loadAd starts, not after the callback returns.
            callBack?.onRequestAd(platform)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            callBack?.onError(platform,-10002,"广告初始化失败")
        }
    }

    override fun release() {
        super.release()
        // The SDK object is destroyed before the reference is dropped, unlike in the GDT and BeiZi
        // loaders.
        mGmAdNative?.destroy()
        mGmAdNative = null
    }

}

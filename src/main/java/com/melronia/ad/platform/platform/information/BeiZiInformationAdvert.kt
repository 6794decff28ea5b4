/*
 * Loads one BeiZi native ad on the UI thread and reports each stage to the shared callback.
 * startRequestAd fires before the SDK object is built, and onRequestAd fires after loadAd is
 * issued. Later the listener sends onAdLoaded with a one-element list, onAdShow on exposure, or
 * onError on failure. The expiry and eCPM level are read from the ad unit before the listener is
 * created, so onAdLoaded can put them into the InformationAdModel. release drops the native ad
 * reference after the base class has flagged the loader destroyed.
 */
package com.melronia.ad.platform.platform.information

import android.app.Activity
import android.view.View
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.dalreto.base.utils.LogUtils
import com.dalreto.base.utils.rx.Rx
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.model.AdUnit

/**
 * 贝兹 信息流 广告商
 */
class BeiZiInformationAdvert(activity: Activity?,
                             callBack: AdInformationLoadCallBack,
                             tag: String,
                             width: Int,
                             height: Int) : BaseInformationAdvert
(activity, callBack, tag, width,height){

    override fun getPlatform() = AdPlatformEnum.BEI_ZI

    private var mNativeAd: NativeAd? = null

    // Lifetime of a loaded ad in milliseconds, converted from the unit's expire_time in minutes;
    // for example, 30 becomes 30*60*1000 = 1,800,000.
    var expiredTime:Long = 0
    // Copied from adUnit.sort and attached to each model as its eCPM level.
    var eCpmLevel = 0

    override fun load(adUnit: AdUnit) {



        Rx.runOnUIThread {
            // A missing ad code ends the task silently: no callback fires, so the caller never
            // hears about this unit.
            val adCode = adUnit.ad_code ?: return@runOnUIThread
            try {
                callBack?.startRequestAd(platform)

                expiredTime = adUnit.expire_time.toLong()*60*1000
                eCpmLevel = adUnit.sort

                mNativeAd = NativeAd(activity, adCode,
                    object : NativeAdListener {
                        override fun onAdShown() {
                            LogUtils.i(tag, "${platform.info}  信息流策略已曝光: $adCode")
                            callBack?.onAdShow(platform)
                        }

                        override fun onAdFailed(p0: Int) {
                            try {
                                // Failures that arrive after release are dropped, so a destroyed
                                // loader reports no error.
                                if(isDestroy)return
                                callBack?.onError(platform, p0,"加载错误")
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                        override fun onAdClosed(p0: View?) {

                        }

                        override fun onAdClick() {
                            LogUtils.i(tag, "${platform.info} 信息流 被点击")

                        }

                        override fun onAdLoaded(p0: View) {
                            try {
                                val newAdList = ArrayList<InformationAdModel>()
                                // The SDK returns one rendered View, so the list always holds
                                // exactly one model, with the view stored in bz.
                                newAdList.add(InformationAdModel(platform, eCpmLevel, expiredTime, bz = p0))
                                callBack?.onAdLoaded(platform,newAdList)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                        override fun onAdClosed() {

                        }
                    }, 2000, 1)

                mNativeAd?.loadAd(width,0f)
                // Reported as soon as the load is issued, before any listener result arrives.
                callBack?.onRequestAd(platform)
            }catch (e:java.lang.Exception){
                e.printStackTrace()
                // Any exception while building or starting the ad is reported as error -10002
                // instead of escaping the UI-thread task.
                callBack?.onError(platform,-10002,"广告初始化失败")
            }
        }



    }

    override fun release() {
        super.release()
        if(mNativeAd!=null){
            mNativeAd = null
        }

    }

}

/*
 * Loads a GDT splash ad for one ad unit and reports its lifecycle through the shared
 * SplashAdLoadCallBack. load builds a SplashAD with a listener and starts preLoad. It then wraps
 * that instance in a SplashAdModel and hands it to onAdLoaded at once. Later SDK events map to
 * onAdShow, onSplashAdClick, onAdClose and onError. The destroy flag, raised by stopLoader or
 * release, stops a new request and silences no-ad errors, and release drops both held references.
 */
package com.melronia.ad.platform.platform.splash

import android.app.Activity
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.SplashAdLoadCallBack
import com.melronia.ad.model.AdUnit
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 开屏广告加载器
 * @param activity 上下文Activity
 * @param tagInfo 打印广告日志标识
 * @param width 广告宽度
 * @param height 广告高度
 * @param callBack 广告加载回调
 */
class GDTSplashAdvert(activity: Activity?, tagInfo: String, width: Int, height: Int, callBack: SplashAdLoadCallBack?) :
    BaseSplashAdvert(activity, tagInfo, width, height, callBack) {

    private var splashAD: SplashAD? = null
    private var splashAdModel: SplashAdModel? = null

    private val platform = AdPlatformEnum.GDT
    override fun getPlatform(): AdPlatformEnum {
        return platform
    }

    override fun load(adUnit: AdUnit) {
        try {
            adUnit.ad_code?.let { codeId ->
                if (isDestroy()) {
                    return
                }

                LogUtils.i(getTag(), "${getPlatform().info}广告位ID：$codeId")
                callBack?.apply {
                    startRequestAd(getPlatform())
                }

                splashAD = SplashAD(activity, codeId, object : SplashADListener {
                    override fun onADLoaded(receiveTime: Long) {
                        //广告拉取成功
                    }

                    override fun onADDismissed() {
                        //广告展示完成
                        callBack?.onAdClose(getPlatform(), true, true)

                    }

                    //请求广告失败回调
                    override fun onNoAD(error: AdError) {
                        // Errors that arrive after stopLoader or release are dropped rather than
                        // passed on.
                        if (isDestroy()) {
                            return
                        }
                        callBack?.onError(getPlatform(), error.errorCode, error.errorMsg)
                    }

                    override fun onADPresent() {
                        //广告展示成功

                    }

                    override fun onADExposure() {
                        //广告展示
                        callBack?.onAdShow(getPlatform())
                    }

                    override fun onADTick(millisUntilFinished: Long) {}

                    override fun onADClicked() {
                        //广告点击
                        callBack?.onSplashAdClick(getPlatform())
                    }
                })

                //提前拉取广告,
                splashAD?.preLoad()

                // Each load builds its model, so it holds this load's SplashAD.
                splashAdModel = SplashAdModel(getPlatform(), gdtSplashAd = splashAD)

                callBack?.onRequestAd(getPlatform())
                // onAdLoaded fires right after preLoad, without waiting for onADLoaded, so a later
                // onNoAD can still follow a reported load.
                callBack?.onAdLoaded(getPlatform(), splashAdModel!!)

            } ?: kotlin.run {
                // A null ad_code is reported with the same code, -10002, that is used for
                // construction failures; only the message differs.
                callBack?.onError(getPlatform(), -10002, "广告id为空")
            }
        } catch (e: Exception) {
            // Only exceptions thrown while load runs land here; listener methods that the SDK
            // invokes later run outside this try.
            e.printStackTrace()
            callBack?.onError(getPlatform(), -10002, "广告初始化失败")
        }
    }


    override fun release() {
        super.release()
        // The log shows the flag as it stood before this method raises it.
        LogUtils.i(getTag(), "release==========${isDestroy()}")
        splashAD = null
        setDestroy(true)
        splashAdModel = null

    }
}

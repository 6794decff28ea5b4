/*
 * Loads a GroMore splash ad for one ad unit and turns its SDK events into calls on the shared
 * SplashAdLoadCallBack. load clears the destroy flag, creates a GMSplashAd and attaches the
 * interaction listener. It then calls loadAd with a slot sized from width and height, a 3000 ms
 * timeout and a Pangle network request info. On success it wraps the held GMSplashAd in a
 * SplashAdModel. The destroy flag mutes timeout, load-failure and render-failure errors. release
 * raises that flag, destroys the SDK ad and nulls the reference, so a success that arrives late is
 * dropped.
 */
package com.melronia.ad.platform.platform.splash

import android.app.Activity
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.SplashAdLoadCallBack
import com.melronia.ad.model.AdUnit

/**
 * 开屏广告加载器
 * @param activity 上下文Activity
 * @param tagInfo 打印广告日志标识
 * @param width 广告宽度
 * @param height 广告高度
 * @param callBack 广告加载回调
 */
class GroMoreSplashAdvert(activity: Activity?, tagInfo: String, width: Int, height: Int, callBack: SplashAdLoadCallBack?) :
    BaseSplashAdvert(activity, tagInfo, width, height, callBack) {

    private var mSplashAd: GMSplashAd? = null

    /**
     * Built anew on each load from the configured app id and passed to loadAd as its network
     * request info.
     */
    private fun getGMNetworkRequestInfo(): GMNetworkRequestInfo {
        return PangleNetworkRequestInfo(
            AdManager.configProvider.ttAppId(),
            "YOUR_PANGLE_SPLASH_CODE_ID"
        )
    }

    private val platform = AdPlatformEnum.GROMORE
    override fun getPlatform(): AdPlatformEnum {
        return platform
    }

    override fun load(adUnit: AdUnit) {
        // Clearing the flag first lets a loader that was stopped or released earlier run a new
        // load, and it also makes the check below pass.
        setDestroy(false)
        try {
            adUnit.ad_code?.let { codeId ->
                if (isDestroy()) {
                    return
                }

                LogUtils.i(getTag(), "${getPlatform().info}广告位ID：$codeId")
                callBack?.apply {
                    startRequestAd(getPlatform())
                }

                //step2:创建开屏广告加载类
                mSplashAd = GMSplashAd(activity, codeId)

                //设置开屏广告交互回调
                mSplashAd?.apply {
                    // The interaction listener is attached before loadAd, so show, click, skip and
                    // dismiss events from the loaded ad reach the callback.
                    setAdSplashListener(object : GMSplashAdListener {
                        //开屏广告渲染失败回调
                        override fun onAdShowFail(error: AdError) {
                            LogUtils.i(
                                getTag(),
                                "=============${getPlatform().info} 开屏广告渲染失败=============="
                                        + error.code
                                        + " error:"
                                        + error.message
                            )
                            // A render failure after stopLoader or release is only logged, not
                            // reported.
                            if (isDestroy()) {
                                return
                            }
                            callBack?.onError(getPlatform(), error.code, error.message)
                        }

                        //开屏广告点击回调
                        override fun onAdClicked() {
                            callBack?.onSplashAdClick(getPlatform())
                        }

                        //开屏广告展示回调
                        override fun onAdShow() {
                            callBack?.onAdShow(getPlatform())
                        }

                        //开屏广告关闭回调
                        override fun onAdDismiss() {
                            // Dismissal and skip both end at onAdClose and differ only in the
                            // second argument, which is true here and false on skip.
                            callBack?.onAdClose(getPlatform(), true, true)
                        }

                        //开屏广告点击跳过回调
                        override fun onAdSkip() {
                            callBack?.onAdClose(getPlatform(), false, true)
                        }
                    })
                }

                //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
                val gmAdSlotSplash: GMAdSlotSplash = GMAdSlotSplash.Builder()
                    .setImageAdSize(width, height)
                    .setTimeOut(3000)
                    .build()
                //step4:执行广告加载
                val networkInfo: GMNetworkRequestInfo = getGMNetworkRequestInfo()
                // The slot built above takes width and height from the constructor and sets the
                // 3000 ms timeout; results arrive through this anonymous callback, after the
                // request has started.
                mSplashAd?.loadAd(gmAdSlotSplash, networkInfo, object : GMSplashAdLoadCallback {

                    //开屏广告加载超时回调
                    override fun onAdLoadTimeout() {
                        if (isDestroy()) {
                            return
                        }
                        // A timeout carries no SDK error code, so the loader reports its own
                        // -10002 with the message time out.
                        val error = -10002

                        callBack?.onError(getPlatform(), error, "time out")
                    }

                    //开屏广告加载失败回调
                    override fun onSplashAdLoadFail(adError: AdError) {
                        if (isDestroy()) {
                            return
                        }
                        callBack?.onError(getPlatform(), adError.code, adError.message)
                    }

                    //开屏广告加载成功回调，本回调后可立即展示
                    override fun onSplashAdLoadSuccess() {
                        // There is no destroy check here; a success that arrives after release is
                        // dropped only because release has nulled mSplashAd.
                        if (mSplashAd != null) {
                            callBack?.onAdLoaded(
                                getPlatform(),
                                SplashAdModel(getPlatform(), groMoreSplashAd = mSplashAd)
                            )
                        }
                    }
                })

                // onRequestAd fires once loadAd has been called, whereas startRequestAd fired
                // before the SDK ad was created.
                callBack?.onRequestAd(getPlatform())
            } ?: run {
                callBack?.onError(getPlatform(), -10002, "广告id为空")
            }
        } catch (e: Exception) {
            // Only exceptions raised while load runs land here; SDK callbacks that arrive later
            // are outside this try.
            e.printStackTrace()
            callBack?.onError(getPlatform(), -10002, "广告初始化失败")
        }
    }

    override fun release() {
        super.release()
        LogUtils.i(getTag(), "release==========${isDestroy()}")
        // super.release runs first, so callBack is already null when the SDK ad is destroyed, and
        // any event fired during destroy reaches no one.
        setDestroy(true)
        // The SDK ad is destroyed before its reference is cleared, so it is freed and not just
        // dropped.
        mSplashAd?.destroy()
        mSplashAd = null

    }

}

/*
 * Loads a GDT rewarded video, with this class acting as its own RewardVideoADListener, so every
 * SDK event arrives in one of its methods. load resets the flags, creates a RewardVideoAD with
 * this class as the listener, and calls loadAD. The ad is reported as loaded only at
 * onVideoCached, which wraps the RewardVideoAD in a RewardAdModel. onReward and onVideoComplete
 * set rewardVerify and isComplete, and onADClose passes both to the callback. Once isDestroy is
 * set, close, error, cache and completion events are dropped, but click and expose events still
 * reach the callback.
 */
package com.melronia.ad.platform.platform.reward

import android.app.Activity
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdRewardLoadCallBack
import com.melronia.ad.model.AdUnit
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * 广点通 激励视频广告加载器
 */
class GDTRewardAdvert(
    activity: Activity, tagInfo: String, callBack: AdRewardLoadCallBack<RewardAdModel?>
) : BaseRewardAdvert<RewardAdModel?>(activity, tagInfo, callBack), RewardVideoADListener {

    private var rewardVideoAD: RewardVideoAD? = null // 激励视频对象

    override fun getPlatform() = AdPlatformEnum.GDT


    /**
     * 加载激励视频广告，并预加载缓存广告数据
     */
    override fun load(adUnit: AdUnit) {
        // The flags are reset so that a reused loader does not carry over the previous ad's
        // outcome.
        rewardVerify = false
        isComplete = false
        isDestroy = false
        // A null ad_code skips to the elvis branch and is reported as error -10002.
        adUnit.ad_code?.let {
            try {
                if (isDestroy) return
                LogUtils.i(
                    tag,
                    "广点通激励视频广告位ID：$it"
                )
                callBack?.startRequestAd(platform)


                rewardVideoAD = RewardVideoAD(
                    activity,  // 展示广告的Activity
                    it,  // 广告位ID
                    this,  // 广告状态监听器
                )
                // Loading runs asynchronously, and its results come back through the listener
                // methods below.
                rewardVideoAD?.loadAD() // 加载广告

                callBack?.onRequestAd(platform)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        } ?: callBack?.onError(platform, -10002, "广告id为空")
    }

    override fun onADClick() {
        LogUtils.i(
            tag,
            "onADClick==========$isDestroy"
        )
        callBack?.onAdClick(platform)
    }

    override fun onADClose() {
        LogUtils.i(
            tag,
            "onADClose==========$isDestroy"
        )
        if (isDestroy) return
        callBack?.onAdClose(
            platform,
            isComplete, rewardVerify
        )
        // Only rewardVerify is cleared on close; isComplete stays set until the next load.
        rewardVerify = false
    }

    override fun onADExpose() {
        LogUtils.i(
            tag,
            "onADExpose==========$isDestroy"
        )
        callBack?.onAdShow(platform)
    }

    override fun onADLoad() {
        LogUtils.i(
            tag,
            "onADLoad==========$isDestroy"
        )
    }

    override fun onADShow() {
        LogUtils.i(
            tag,
            "onADShow==========$isDestroy"
        )
    }

    override fun onError(adError: AdError) {
        LogUtils.i(
            tag,
            "onError==========${adError.errorCode}"
        )
        if (isDestroy) return
        callBack?.onError(platform, adError.errorCode, adError.errorMsg)
        // The reward flag is cleared so that an error cannot be followed by a rewarded close.
        rewardVerify = false
    }


    override fun onReward(map: Map<String, Any>?) {
        LogUtils.i(
            tag,
            "onReward==========$isDestroy"
        )
        // This has no isDestroy check, so the flag is set even after stopLoader.
        rewardVerify = true
    }

    override fun onVideoCached() {
        LogUtils.i(
            tag,
            "onVideoCached==========$isDestroy"
        )
        if (isDestroy) return
        val model = RewardAdModel()
        // The model carries the SDK object so that the receiver can show the cached ad.
        model.gdtRewardVideoAd = rewardVideoAD
        model.platform = AdPlatformEnum.GDT
        callBack?.onAdLoaded(platform, model)
    }

    override fun onVideoComplete() {
        LogUtils.i(
            tag,
            "onVideoComplete==========$isDestroy"
        )
        if (isDestroy) return
        isComplete = true
        callBack?.onAdComplete(platform)
    }

    override fun release() {
        super.release()
        LogUtils.i(
            tag,
            "release==========$isDestroy"
        )
        // super.release has already set isDestroy through stopLoader; here the SDK object
        // reference is also dropped.
        rewardVideoAD = null
        isDestroy = true
    }


}

/*
 * Loads a GroMore rewarded video through GMRewardAd, muted at volume 0, with the configured user
 * id and orientation 1. Each load destroys the previous model and builds a new RewardAdModel that
 * holds the new GMRewardAd, then starts loading with a load callback. Once the video is cached, a
 * show listener is attached to the ad. That listener records the reward and completion flags and
 * forwards show, click, close and error events. The model is reported as loaded only if the ad
 * reports isReady. On close, isComplete and rewardVerify are passed to the callback.
 */
package com.melronia.ad.platform.platform.reward

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdManager
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdRewardLoadCallBack
import com.melronia.ad.model.AdUnit

/**
 * gromore 激励视频
 */
class GroMoreRewardAdvert(
    activity: Activity, tagInfo: String, callBack: AdRewardLoadCallBack<RewardAdModel?>, val isPreload: Boolean = false
) : BaseRewardAdvert<RewardAdModel?>(activity, tagInfo, callBack) {

    /**
     * This class owns this model: each load replaces it, and release destroys it.
     */
    private var rewardAd: RewardAdModel? = null

    override fun getPlatform() = AdPlatformEnum.GROMORE

    override fun load(adUnit: AdUnit) {
        rewardVerify = false
        isComplete = false
        isDestroy = false
        adUnit.ad_code?.let {
            try {
                if (isDestroy) return
                // The previous model is destroyed before its reference is overwritten just below,
                // so repeated loads do not leave earlier ads undestroyed.
                rewardAd?.destroy()
                LogUtils.i(
                    tag,
                    "gromore 激励视频广告位ID：$it"
                )

                // The model is built and stored before loading starts, so the cache callback below
                // can find the ad through rewardAd.
                val ad = GMRewardAd(activity, it)
                rewardAd = RewardAdModel()
                rewardAd?.platform = platform
                rewardAd?.groMoreRewardAd = ad

                callBack?.startRequestAd(platform)

                // Despite its name, builder holds the finished slot, because build() is already
                // called.
                val builder = GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    .setVolume(0f)
                    .setUserID(AdManager.configProvider.userId())
                    .setOrientation(1) //必填参数，期望视频的播放方向
                    .build()
                ad.loadAd(builder, object : GMRewardedAdLoadCallback {
                    // This only logs; success is reported from onRewardVideoCached instead.
                    override fun onRewardVideoAdLoad() {
                        LogUtils.i(
                            tag,
                            "${platform.name}============onRewardVideoAdLoad========"
                        )
                    }

                    override fun onRewardVideoCached() {
                        // The cache event is ignored after stopLoader or release, so no listener
                        // is attached and no load is reported.
                        if (isDestroy) return
                        rewardAd?.let { model ->
                            model.groMoreRewardAd?.setRewardAdListener(object : GMRewardedAdListener {
                                override fun onRewardVerify(rewardItem: RewardItem) {
                                    LogUtils.i(
                                        tag,
                                        "onRewardVerify==========$isDestroy"
                                    )
                                    // This has no isDestroy check, so the reward flag is set even
                                    // after stopLoader.
                                    rewardVerify = true
                                }

                                override fun onRewardedAdShow() {
                                    LogUtils.i(
                                        tag,
                                        "onRewardedAdShow==========$isDestroy"
                                    )
                                    callBack?.onAdShow(platform)
                                }

                                override fun onRewardClick() {
                                    LogUtils.i(
                                        tag,
                                        "onAdVideoBarClick==========$isDestroy"
                                    )
                                    callBack?.onAdClick(platform)
                                }

                                override fun onRewardedAdClosed() {
                                    LogUtils.i(
                                        tag,
                                        "onAdClose==========$isDestroy"
                                    )
                                    // Unlike the GDT loader, close is forwarded without an
                                    // isDestroy check; after release, callBack is null and nothing
                                    // is sent.
                                    callBack?.onAdClose(
                                        platform,
                                        isComplete, rewardVerify
                                    )
                                    // rewardVerify is cleared after close, while isComplete stays
                                    // set until the next load.
                                    rewardVerify = false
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

                                override fun onVideoError() {
                                    LogUtils.i(
                                        tag,
                                        "onError==========$isDestroy"
                                    )
                                    if (isDestroy) return
                                    // Playback errors are reported with the fixed code 502, and
                                    // the reward flag is cleared.
                                    callBack?.onError(platform, 502, "video error")
                                    rewardVerify = false
                                }

                                // Skipping only logs and does not itself change isComplete or
                                // rewardVerify.
                                override fun onSkippedVideo() {
                                    LogUtils.i(
                                        tag,
                                        "============onSkippedVideo========"
                                    )
                                }

                                override fun onRewardedAdShowFail(adError: AdError) {
                                    LogUtils.i(
                                        tag,
                                        "============onRewardedAdShowError========code：" + adError.code
                                    )
                                    if (isDestroy) return
                                    callBack?.onError(
                                        platform, adError.code, adError.message
                                    )
                                }
                            })
                        }

                        // A cached ad that is not ready is reported as error -10002 instead of as
                        // a loaded model.
                        if (rewardAd != null && rewardAd?.groMoreRewardAd?.isReady == true) {
                            callBack?.onAdLoaded(platform, rewardAd!!)
                        } else {
                            //please reload an ad
                            callBack?.onError(platform, -10002, "ad.isReady() is false please reload ad")
                        }
                    }

                    // A load failure forwards the SDK's own code and message, unless the loader
                    // was destroyed.
                    override fun onRewardVideoLoadFail(adError: AdError) {
                        LogUtils.i(
                            tag,
                            "${platform.name}============onError========code：" + adError.code
                        )
                        if (isDestroy) return
                        callBack?.onError(platform, adError.code, adError.message)
                    }

                })

                // This is sent right after loadAd is issued, before either load callback runs.
                callBack?.onRequestAd(platform)
            } catch (e: Exception) {
                e.printStackTrace()
                // Setup exceptions, such as one thrown while constructing GMRewardAd, are turned
                // into error -10002.
                callBack?.onError(platform, -10002, "广告初始化失败")
            }
        } ?: callBack?.onError(platform, -10002, "广告id为空")
    }

    override fun release() {
        super.release()
        LogUtils.i(
            tag,
            "release==========$isDestroy"
        )
        // The current model is destroyed and cleared, and isDestroy stays set, so later SDK
        // callbacks are ignored by the guarded handlers.
        rewardAd?.destroy()
        rewardAd = null
        isDestroy = true
    }
}

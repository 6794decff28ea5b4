/*
 * Loads a rewarded video from the TT network and hands it to the load callback, wrapped in a
 * RewardAdModel, once the video is cached. load resets the reward, completion and destroy flags,
 * builds a portrait request and registers this object as its listener; the SDK then calls onError
 * or onRewardVideoCached. The cached handler attaches a play listener that forwards show, click,
 * complete and close events and sets the reward flag. Close reports the isComplete and
 * rewardVerify values set by the earlier events.
 */
package com.melronia.ad.platform.platform.reward

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.base.AdRewardLoadCallBack
import com.melronia.ad.model.AdUnit
import java.util.UUID

class TTRewardAdvert(
    activity: Activity,
    tagInfo: String,
    callBack: AdRewardLoadCallBack<RewardAdModel>,
    val isPreload: Boolean = false
): BaseRewardAdvert<RewardAdModel>(activity, tagInfo, callBack), TTAdNative.RewardVideoAdListener {
    private val platform = AdPlatformEnum.TT

    override fun getPlatform(): AdPlatformEnum {
        return platform
    }

    private var rewardAd: RewardAdModel? = null

    /**
     * The native loader is created once and reused by later load calls, while the slot is rebuilt
     * on every load.
     */
    private var mTTAdNative:TTAdNative? = null
    private var adSlot: AdSlot? = null
    override fun load(adUnit: AdUnit) {
        // The flags are reset before each request so state from an earlier play does not reach the
        // next close callback.
        rewardVerify = false
        isComplete = false
        isDestroy = false
        adUnit.ad_code?.let {
            try {
                if (isDestroy){
                    return
                }
                LogUtils.i(tag, "穿山甲激励视频广告位ID：$it")
                callBack?.startRequestAd(platform)
                //创建广告请求参数，方向为竖屏
                adSlot = AdSlot.Builder().setCodeId(it).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500f, 500f).setUserID(UUID.randomUUID().toString())
                    .setOrientation(1).setAdLoadType(if(isPreload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                    .build()

                if(mTTAdNative == null){
                    mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                mTTAdNative?.loadRewardVideoAd(adSlot, this)
                callBack?.onRequestAd(platform)
            }catch (e: Exception){
                e.printStackTrace()
                callBack?.onError(platform, -10002, "广告初始化失败") ?: return
            }
        }?:run {
            // When ad_code is null, no request is made and the error uses the same code as an init
            // failure.
            callBack?.onError(platform, -10002, "广告id为空") ?: return
        }
    }

    override fun onError(i: Int, s: String?) {
        LogUtils.i(tag, "============onError========code：$i")
        if(isDestroy){
            return
        }
        callBack?.onError(platform, i, s) ?: return
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {

    }

    override fun onRewardVideoCached() {

    }

    /**
     * Success is reported only from here, after caching; onRewardVideoAdLoad and the no-argument
     * overload do nothing.
     */
    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        if(isDestroy) {
            return
        }

        //视频资源缓存完成后, 回调加载成功
        val model = RewardAdModel().apply {
            this.ttRewardVideoAd = ttRewardVideoAd
            this.platform = AdPlatformEnum.TT
        }
        // The play listener is attached before the model reaches the callback, so a show made
        // inside onAdLoaded already has it.
        ttRewardVideoAd.setRewardAdInteractionListener(object: TTRewardVideoAd.RewardAdInteractionListener{

            override fun onAdVideoBarClick() {
                LogUtils.i(tag, "onAdVideoBarClick==========$isDestroy")
                callBack?.onAdClick(platform) ?: return
            }

            override fun onAdShow() {
                LogUtils.i(tag, "onADShow==========$isDestroy")
                callBack?.onAdShow(platform) ?: return
            }

            override fun onVideoError() {
                LogUtils.i(tag, "onError==========$isDestroy")
                if(isDestroy){
                    return
                }
                callBack?.onError(platform, 502, "video error")
                // A video error also drops any reward earned so far.
                rewardVerify = false
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                code: Int,
                msg: String?
            ) {
                LogUtils.i(tag, "onReward==========$isDestroy")
                // This sets the flag whatever rewardVerify value the SDK passes in.
                this@TTRewardAdvert.rewardVerify = true
            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
            }

            override fun onAdClose() {
                LogUtils.i(tag, "onAdClose==========$isDestroy")
                // Close is forwarded even after release. The reward flag is then cleared so a
                // repeated close reports no reward, while isComplete keeps its value until the
                // next load.
                callBack?.onAdClose(platform, isComplete, rewardVerify)
                rewardVerify = false
            }

            override fun onVideoComplete() {
                LogUtils.i(tag, "onVideoComplete==========$isDestroy")
                if(isDestroy){
                    return
                }
                isComplete = true
                callBack?.onAdComplete(platform) ?: return
            }

            override fun onSkippedVideo() {
                LogUtils.i(tag, "============onSkippedVideo========")
            }
        })
        callBack?.onAdLoaded(platform, model) ?: return
    }

    override fun release() {
        super.release()
        LogUtils.i(tag, "release==========$isDestroy")
        rewardAd = null
        // After this, load results, video errors and completion are dropped; load clears the flag
        // again, so the instance can be reused.
        isDestroy = true
    }
}

/*
 * Holds one loaded rewarded video ad from one of three ad networks and plays it. The platform
 * field decides which of the three nullable ad fields showAd uses, so whoever fills a model must
 * set platform to match the field they filled. destroy clears all three fields, and only the
 * GroMore ad is also asked to destroy itself.
 */
package com.melronia.ad.platform.platform.reward

import android.app.Activity
import com.bytedance.msdk.api.AdLoadInfo
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dalreto.base.BaseAppManager
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.AdPlatformEnum
import com.qq.e.ads.rewardvideo.RewardVideoAD

class RewardAdModel {

    var platform: AdPlatformEnum = AdPlatformEnum.ALL

    var gdtRewardVideoAd: RewardVideoAD? = null
    var ttRewardVideoAd: TTRewardVideoAd? = null
    var groMoreRewardAd: GMRewardAd? = null

    fun destroy() {
        ttRewardVideoAd = null
        gdtRewardVideoAd = null
        groMoreRewardAd?.destroy()
        groMoreRewardAd = null
    }

    /**
     * 播放广告
     */
    fun showAd(activity: Activity, tag: String, callback: ((msg: String) -> Unit)? = null){
        try {
            // When platform is left at ALL, or is any value other than the three networks, nothing
            // plays and the callback gets the no-ad message.
            when(platform){
                AdPlatformEnum.GDT ->{
                    // For GDT and TT a null ad field is passed over silently with no callback;
                    // only the GroMore branch reports a missing ad.
                    gdtRewardVideoAd?.showAD()
                }
                AdPlatformEnum.TT ->{
                    ttRewardVideoAd?.showRewardVideoAd(activity)
                }
                AdPlatformEnum.GROMORE ->{
                    if(groMoreRewardAd != null) {
                        groMoreRewardAd?.showRewardAd(activity)
                        //输出各广告源的加载信息
                        if (BaseAppManager.getInstance().isDebug()) {
                            val sb = StringBuffer()
                            groMoreRewardAd?.adLoadInfoList?.forEach { info: AdLoadInfo ->
                                sb.append("\n")
                                sb.append(info.adnName)
                                sb.append("--")
                                sb.append(info.errMsg)
                                sb.append("\n")
                            }
                            LogUtils.d(tag, sb.toString())
                        }
                    }else{
                        callback?.invoke("广告状态异常")
                    }
                }
                else ->{
                    callback?.invoke("暂无广告")
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            callback?.invoke("广告异常")
        }
    }
}

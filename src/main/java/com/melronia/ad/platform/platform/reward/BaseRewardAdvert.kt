/*
 * Base class for reward video loaders. It holds the completion and reward-verification flags that
 * subclasses set from SDK events and report on close, and its release stops loading and drops the
 * activity and callback.
 */
package com.melronia.ad.platform.platform.reward

import android.app.Activity
import com.melronia.ad.base.AdRewardLoadCallBack
import com.melronia.ad.base.BaseAdvertLoader

/**
 * 激励视频广告 基类
 */
abstract class BaseRewardAdvert<T : Any?>(
    var activity: Activity?,
    tagInfo: String,
    var callBack: AdRewardLoadCallBack<T>?,
) : BaseAdvertLoader(tagInfo) {

    var isComplete = false // 是否播放完成
    var rewardVerify = false //是否奖励验证通过

    override fun release() {
        super.release()

        // isDestroy is set first, so subclass guards ignore events that arrive late.
        stopLoader()
        activity = null
        callBack = null
    }

    /**
     * 停止加载
     */
    fun stopLoader() {
        isDestroy = true
    }

}

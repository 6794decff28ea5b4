/*
 * Points the base reward loader at the AD_REAL_UNLOCK slot, turns its timeout on with a value of
 * 10, and sets a fixed log tag. The callback given to the constructor is handed straight to
 * BaseRewardLoader, which drives loading and showing.
 */
package com.melronia.fsn.widget.page.ad

import android.app.Activity
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.base.AdRewardShowCallBack
import com.melronia.ad.platform.loader.reward.BaseRewardLoader

/**
 * 解锁章节激励广告加载器
 */
class UnlockChapterRewardAdLoader constructor(activity: Activity, backCallback: AdRewardShowCallBack) :
    BaseRewardLoader(activity, backCallback) {

    override fun getAdZone(): String {
        return AdCodeEnum.AD_REAL_UNLOCK.adZone
    }

    override fun getRuleCode(): String {
        return AdCodeEnum.AD_REAL_UNLOCK.name
    }

    override fun enableTimeout(): Boolean {
        return true
    }

    override fun logTag(): String {
        return "UnlockChapterRewardAdLoader"
    }

    override fun timeout(): Int {
        return 10
    }
}

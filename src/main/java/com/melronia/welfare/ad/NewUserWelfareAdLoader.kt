/*
 * Configures the base reward loader for the new-user welfare zone and rule code, with a request
 * timeout enabled.
 */
package com.melronia.welfare.ad

import android.app.Activity
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.base.AdRewardShowCallBack
import com.melronia.ad.platform.loader.reward.BaseRewardLoader

/**
 * description：新用户福利广告
 */
class NewUserWelfareAdLoader(activity: Activity, back: AdRewardShowCallBack?) : BaseRewardLoader(activity, back, false) {
    override fun getAdZone(): String = AdCodeEnum.AD_NEW_USR_WELFARE.adZone

    override fun getRuleCode(): String = AdCodeEnum.AD_NEW_USR_WELFARE.name

    /**
     * Timeout is switched on here, and its length is the 10 that timeout() returns to the base
     * loader.
     */
    override fun enableTimeout(): Boolean = true

    override fun timeout(): Int = 10

    override fun logTag(): String = "NewUserWelfareAdLoader"
}

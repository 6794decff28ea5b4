/*
 * Picks entries out of the activities list by four fixed codes. Each getter property reruns the
 * lookup on every read, so it follows later changes to the list and yields null when no enabled
 * entry matches.
 */
package com.melronia.fsn.mvp.model.entity

import android.text.TextUtils
import com.dalreto.base.utils.extension.toNotNullList

/**
 * 每日签到
 */
const val CODE_DAILY_SIGN = "sign_activity"
/**
 * 隐藏福利
 */
const val CODE_HIDE_WELFARE = "app_hide_welfare"
/**
 * 新人福利
 */
const val CODE_NEW_USER_WELFARE = "android_bookshelf_welfare"
/**
 * 充值活动
 */
const val CODE_RECHARGE_ACTIVITY = "app_recharge_activity"

class Activities {
    var activities: List<ActivityBean>? = null

    /**
     *每日签到活动
     * code:sign_activity
     */
    val dailySignActivity get() = getTargetCodeActivity(CODE_DAILY_SIGN)
    private fun getTargetCodeActivity(code: String): ActivityBean? {
        // find returns the first match, so with duplicate codes the earliest enabled entry wins;
        // TextUtils.equals accepts a null code, which never equals the non-null argument.
        return activities.toNotNullList().find { it.enable && TextUtils.equals(it.code, code) }
    }

    /**
     * 隐藏福利活动
     * code:app_hide_welfare
     */
    val hideWelfare get() = getTargetCodeActivity(CODE_HIDE_WELFARE)

    /**
     * 新人福利活动
     * code:android_bookshelf_welfare
     */
    val newUserWelfare get() = getTargetCodeActivity(CODE_NEW_USER_WELFARE)

    /**
     * 充值活动
     * code:app_recharge_activity
     */
    val rechargeActivity get() = getTargetCodeActivity(CODE_RECHARGE_ACTIVITY)
}

/*
 * Builds the property map for the splash config log event from the logged-in user, storing
 * booleans as 1 or 0.
 */
package com.melronia.fsn.ui.activity.splash

import app.privacy.PrefsStore
import com.melronia.fsn.app.AppConfig

class LogPropertiesMap(isAdConfigSuccess: Boolean) : HashMap<String, Any>() {
    init {
        // 填充基础属性
        val user = AppConfig.getInstance().user
        // With no user the map stays empty, so even the l9 ad-config result is not sent.
        if (user != null) {
            put("s0", user.nick)
            put("s1", user.mobile)
            put("s2", AppConfig.getInstance().userId)
            put("s3", PrefsStore.getInstance().getString("track_novel_id"))
            put("l0", user.gold)
            put("l1", user.vipEndTime)
            put("l2", if (user.isVip) 1 else 0)
            put("l3", if (user.isNeedRenewContract) 1 else 0)
            put("l9", if (isAdConfigSuccess) 1 else 0)
        }
    }
}

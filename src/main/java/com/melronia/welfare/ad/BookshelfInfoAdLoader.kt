/*
 * Supplies the bookshelf zone, rule code, log tag and width to the base information-flow loader,
 * and picks the ad's list position.
 */
package com.melronia.welfare.ad

import android.app.Activity
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.platform.loader.information.BaseInformationAdLoader

/**
 * Description:书架信息流广告
 */
class BookshelfInfoAdLoader(activity: Activity):BaseInformationAdLoader(activity) {

    override fun getAdZone(): String = AdCodeEnum.AD_BOOKSHELF.adZone

    override fun getRuleCode(): String = AdCodeEnum.AD_BOOKSHELF.name

    override fun logTag(): String {
        return BookshelfInfoAdLoader::class.java.simpleName
    }
    override fun adWidth(): Int = 68


    override fun adHeight(): Int = 0

    /**
     * Turns the rule's one-based start position into a zero-based one, so 3 gives 2. A missing
     * rule, or a start of 0 or below, falls back to 2.
     */
    fun computeAdPosition(): Int = if ((adRuleEntity?.getStart_position() ?: 0) > 0) {
        (adRuleEntity?.getStart_position() ?: 0) - 1
    } else {
        2
    }
}

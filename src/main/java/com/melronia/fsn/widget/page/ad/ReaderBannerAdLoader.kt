/*
 * Points the base banner loader at the reader banner slot. Zone and rule code come from
 * AD_READ_BANNER, with a fixed 360 by 60 size and its own log tag.
 */
package com.melronia.fsn.widget.page.ad

import android.app.Activity
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.platform.loader.banner.BaseBannerAdLoader

class ReaderBannerAdLoader(activity: Activity) : BaseBannerAdLoader(activity) {

    override fun getAdZone(): String {
        return AdCodeEnum.AD_READ_BANNER.adZone
    }

    override fun getRuleCode(): String {
        return AdCodeEnum.AD_READ_BANNER.name
    }

    override fun adHeight(): Int {
        return 60
    }

    override fun adWidth(): Int {
        return 360
    }

    override fun logTag(): String {
        return "ReaderBannerAdLoader"
    }

}

/*
 * Shared base for the banner loaders: it carries the callback and the requested size, and on
 * release sets the stop flag that the subclasses check before reporting load errors.
 */
package com.melronia.ad.platform.platform.banner

import com.melronia.ad.base.AdBannerLoadCallBack
import com.melronia.ad.base.BaseAdvertLoader

abstract class BaseBannerAdvert<T>(
    var callBack: AdBannerLoadCallBack?,
    tagInfo: String,
    /**
     * 广告展示宽度
     */
    val width: Int,
    /**
     * 广告展示高度
     */
    val height: Int
) : BaseAdvertLoader(tagInfo) {

    /**
     * 是否完成
     */
    var isComplete = false

    /**
     * Runs the parent release first, then clears callBack, so no later SDK event reaches the
     * caller.
     */
    override fun release() {
        super.release()
        stopLoader()
        callBack = null
    }

    /**
     * 停止拉取广告
     */
    fun stopLoader() {
        isDestroy = true
    }
}

/*
 * Points the base native-ad loader at the reader's in-page slot through AD_READ_NATIVE. It also
 * decides which pages receive an ad, based on settings that the base class provides.
 */
package com.melronia.fsn.widget.page.ad

import android.app.Activity
import com.dalreto.base.BaseAppManager
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.UIUtils
import com.melronia.ad.platform.loader.information.BaseInformationAdLoader

class ReaderInformationAdLoader(activity: Activity) : BaseInformationAdLoader(activity)  {

    override fun adWidth(): Int {
        val app = BaseAppManager.getInstance().application
        // Converts screen width from getScreenWidthDp to Int, which truncates, then subtracts 40;
        // for example, 411.4 becomes 411 and then 371.
        return UIUtils.getScreenWidthDp(app).toInt() - 40
    }

    override fun adHeight(): Int {
        return 0
    }

    override fun getAdZone(): String {
        return AdCodeEnum.AD_READ_NATIVE.adZone
    }

    override fun getRuleCode(): String {
        return AdCodeEnum.AD_READ_NATIVE.name
    }

    override fun logTag(): String {
        return ReaderInformationAdLoader::class.java.simpleName
    }

    /**
     * Three gates run in order: the ad is enabled, currentPageIndex has reached nativeStartPage(),
     * and totalPages plus one is a multiple of adFrequencyPage(). The last test ignores
     * currentPageIndex; with frequency 5, totalPages 9 gives 10 % 5 == 0, so the result is true. A
     * frequency of 0 makes the remainder throw ArithmeticException.
     */
    fun shouldShowAd(currentPageIndex: Int, totalPages: Int): Boolean {
        // 1. 检查广告是否启用
        if (!isAdEnable()) return false

        // 2. 检查是否达到开始显示的页码
        if (currentPageIndex < nativeStartPage()) return false

        // 3. 检查是否需要显示广告（根据频率）
        return (totalPages + 1) % adFrequencyPage() == 0
    }
}

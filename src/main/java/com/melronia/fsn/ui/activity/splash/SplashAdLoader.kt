/*
 * Configures the shared splash ad loader for the launch ad slot: the zone and rule code come from
 * AD_LAUNCH, the size from the screen, and a timeout is enabled.
 */
package com.melronia.fsn.ui.activity.splash

import android.app.Activity
import com.dalreto.base.BaseAppManager
import com.dalreto.base.utils.extension.dpToPx
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.UIUtils
import com.melronia.ad.base.SplashShowCallBack
import com.melronia.ad.platform.loader.splash.BaseSplashAdLoader

class SplashAdLoader(activity: Activity,back: SplashShowCallBack?) :
    BaseSplashAdLoader(activity,back) {

    override fun adHeight(): Int {
        // Leaves 90dp of the screen height free; on a 2400px screen at density 3, the ad gets 2400
        // - 270 = 2130px.
        return UIUtils.getScreenHeight(BaseAppManager.getInstance().application) -90.dpToPx()
    }

    override fun adWidth(): Int {
        return UIUtils.getScreenWidthInPx(BaseAppManager.getInstance().application)
    }

    override fun getAdZone(): String {
        return AdCodeEnum.AD_LAUNCH.adZone
    }

    override fun getRuleCode(): String {
        return AdCodeEnum.AD_LAUNCH.name
    }

    override fun enableTimeout(): Boolean {
        return true
    }

    override fun logTag(): String {
        return "SplashAdLoader"
    }

    /**
     * Read by the base loader together with enableTimeout.
     */
    override fun timeout(): Int {
        return 5
    }

}

/*
 * Shows a splash ad over an already running app and closes itself when the ad ends. The loader is
 * started in initForSave and released in onDestroy.
 */
package com.melronia.fsn.ui.activity.splash

import android.os.Bundle
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityStartBinding

/**
 * 热启动广告页面
 */
class HotStartActivity : BaseMvvmNoVmActivity<ActivityStartBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun initForSave(bundle: Bundle?) {
        adLoader.showSplash()
    }

    private var exposed:Boolean = false

    private val adLoader: SplashAdLoader by lazy {
        SplashAdLoader(bActivity,HotSplashCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        adLoader.release()
    }

    override fun onResume() {
        super.onResume()
        // The callback sets this flag on exposure, so coming back to this page after leaving it,
        // for example by opening the ad, closes the page.
        if(exposed){
            finish()
        }
    }

    fun setExposed(exposed: Boolean) {
        this.exposed = exposed
    }
}

/*
 * Shared base for information-flow ad loaders: it holds the activity, callback and requested size,
 * and release marks the loader destroyed through setDestroy, then drops the callback so later SDK
 * events reach nobody.
 */
package com.melronia.ad.platform.platform.information

import android.app.Activity
import com.melronia.ad.base.AdInformationLoadCallBack
import com.melronia.ad.base.BaseAdvertLoader

abstract class BaseInformationAdvert(var activity: Activity?, var callBack: AdInformationLoadCallBack?,
                   tagInfo: String, val width: Int, val height: Int):BaseAdvertLoader(tagInfo){


    var isComplete = false
    override fun release() {
        super.release()
        stopLoader()
        // Cleared after stopLoader, so the destroyed flag is set before the callback goes.
        callBack = null
    }

    /**
     * 取消接下来的任务,结束信息流策略
     */
     fun stopLoader(){
        setDestroy(true)
    }
}

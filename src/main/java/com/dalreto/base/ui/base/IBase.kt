/*
 * Contract for screens that show load states through LoadSir: implementers supply the target and
 * the service, and may override the retry callback.
 */
package com.dalreto.base.ui.base

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

interface IBase {
    fun onLoadRetryClick() {}
    fun getLoadSirTarget(): Any
    val loadSirService: LoadService<Any>
    /**
     *  页面加载状态：用 LoadSir 包裹 getLoadSirTarget()，重试时回调 onLoadRetryClick()
     */
    fun getLoadService(): LoadService<Any> = LoadSir.getDefault().register(
        getLoadSirTarget()
    ) {
        onLoadRetryClick()
    }
}

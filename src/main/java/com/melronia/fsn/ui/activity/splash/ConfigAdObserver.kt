/*
 * Handles the ad configuration response: it caches the ads in AdManager, then shows the splash ad
 * when showAd is true. A failed request navigates onward instead.
 */
package com.melronia.fsn.ui.activity.splash

import com.dalreto.base.utils.rx.MyObserver
import com.melronia.ad.AdManager
import com.melronia.ad.model.AdEntity
import com.melronia.fsn.mvp.model.remote.resp.BaseResp

class ConfigAdObserver(private val showAd: Boolean,
                       private val model: StartViewModel) : MyObserver<BaseResp<List<AdEntity>>>() {
    override fun onNext(res: BaseResp<List<AdEntity>>) {
        // A false flag or null data does nothing here: no ad is shown and no navigation happens.
        if (res.isFlag && res.data != null) {
            // 缓存广告配置
            AdManager.addAdData(res.data as MutableList<AdEntity>)
            if (showAd) {
                model.view?.showSplashAd()
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        model.view?.navigateNext()
    }
}

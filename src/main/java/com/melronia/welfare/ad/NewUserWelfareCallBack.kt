/*
 * Writes reward ad events into NewUserWelfareManager's shared state. A loaded ad is stored and
 * posted to adLiveData, and load, error and timeout each clear isLoading.
 */
package com.melronia.welfare.ad

import app.analytics.Analytics
import com.melronia.ad.base.AdRewardShowCallBack
import com.melronia.ad.platform.platform.reward.RewardAdModel

class NewUserWelfareCallBack : AdRewardShowCallBack {
    /**
     * Only a rewarded close runs the callback stored by loadWithCallback, which may be null.
     */
    override fun onAdClose(closed: Boolean, rewarded: Boolean) {
        if(rewarded){
            NewUserWelfareManager.showCallback?.invoke()
        }
    }

    override fun onRequestAd() {

    }

    /**
     * Stored before posting so observers and loadWithCallback both see it; postValue also works
     * off the main thread.
     */
    override fun onAdLoaded(ad: RewardAdModel) {
        NewUserWelfareManager.rewardAdModel = ad
        NewUserWelfareManager.adLiveData.postValue(NewUserWelfareManager.rewardAdModel)
        NewUserWelfareManager.isLoading = false

    }

    /**
     * Errors are sent to analytics with the message.
     */
    override fun onError(msg: String, isLoadTimeout: Boolean) {
        Analytics.onEvent("dialog_new_user_welfare_data",msg)
        NewUserWelfareManager.isLoading = false
    }

    override fun requestTimeout() {
        NewUserWelfareManager.isLoading = false
    }

}

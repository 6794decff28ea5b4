/*
 * Holds app-wide state for the new-user welfare reward ad: the loader, the loaded ad, a loading
 * flag and the callback to run after a rewarded close. loadWithCallback stores the callback and
 * calls requestAd only when nothing is loading or loaded. NewUserWelfareCallBack then fills
 * rewardAdModel and adLiveData and clears isLoading.
 */
package com.melronia.welfare.ad

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.melronia.ad.AdCodeEnum
import com.melronia.ad.AdManager
import com.melronia.ad.platform.loader.reward.BaseRewardLoader
import com.melronia.ad.platform.platform.reward.RewardAdModel
import com.melronia.fsn.app.AppConfig

object NewUserWelfareManager{
    var showCallback: (()->Unit)? = null
        private set

    var rewardAdModel: RewardAdModel? = null

    val adLiveData: MutableLiveData<RewardAdModel> = MutableLiveData()

    var isLoading = false

    /**
     * Only the loader is released; rewardAdModel and showCallback stay set.
     */
    fun release() {
        loader?.release()
    }

    private var loader : BaseRewardLoader? = null

    fun requestAd(activity: Activity){
        // Returns without touching isLoading when the rule's ads are disabled, the welfare was
        // already received, the user isn't new, or ads are turned off.
        if (!AdManager.isAdEnable(AdCodeEnum.AD_NEW_USR_WELFARE.name) || AppConfig.getInstance().isNewUserWelfareReceived() || !AppConfig.getInstance().isNewUser() || AppConfig.getInstance().isAdFree()) {
            return
        }
        isLoading = true
        loader = NewUserWelfareAdLoader(activity, NewUserWelfareCallBack())
        loader?.requestAd()
    }

    fun loadWithCallback(activity: Activity, callback: (()->Unit)?){
        showCallback = callback
        // The callback is replaced even when no request starts, so a later rewarded close runs the
        // newest one.
        if (!isLoading && rewardAdModel == null) {
            requestAd(activity)
        }
    }

}

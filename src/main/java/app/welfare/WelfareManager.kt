/*
 * Caches the server's activity configuration and answers whether welfare offers and the recharge
 * dialog apply. Calling refresh leads to a network fetch, and the subscriber stores the result.
 * The activities setter then posts each non-null value on the event bus, so listeners hear about
 * both fresh data and cached re-posts. Every predicate reads the cache and returns false while it
 * is still null.
 */
package app.welfare

import android.content.Context
import androidx.lifecycle.MutableLiveData
import login.event.EventBus
import app.privacy.PrefsStore
import app.privacy.AppServiceProvider
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.Activities
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.ui.activity.recharge.RechargeActDialog

/**
 * 活动领取数据统一管理
 *
 */
object WelfareManager {

    /**
     * Lets Java callers reach the object through a static field.
     */
    @JvmField
    val instance = this


    /**
     * 活动相关数据
     */
    var activities: Activities? = null
        set(value) {
            field = value
            publishActivities()
        }

    fun hasHideWelfare(): Boolean {
        // The check firstOrNull() != null is true only when the list is non-empty and its first
        // item is non-null. A null list yields false through the elvis operator.
        val isHide: Boolean = activities?.hideWelfare?.hideWelfareData
            ?.recharge_list?.run {
                firstOrNull() != null
            } ?: false
        return activities != null
                && activities?.hideWelfare?.enable ?: false
                && isHide
    }


    /**
     * When a value is cached, no request is made and the current data is simply re-posted.
     */
    private fun loadActivities() {
        if (activities == null) {
            AppServiceProvider.getAppService().getActivityList(BaseReq())
                .requestMain()
                .subscribe(ActivitiesSubscriber())
        } else {
            publishActivities()
        }

    }

    fun refresh(isReset: Boolean) {
        if (isReset) {
            // Clearing first forces a new fetch. Clearing through the setter posts nothing,
            // because publishActivities skips null.
            activities = null
        }
        loadActivities()

    }

    private fun publishActivities() {
        activities?.let { EventBus.getInstance().post(it) }
    }

    fun hasNewUserWelfare(): Boolean {
        // Users who have recharged or are VIP never qualify, whatever the server data says.
        if (
            (AppConfig.getInstance().user != null && AppConfig.getInstance().user.hasRecharged()) ||
            AppConfig.getInstance().isVip
        ) {
            return false
        }
        val isNew: Boolean = activities?.newUserWelfare?.hideWelfareData
            ?.recharge_list?.run {
                firstOrNull() != null
            } ?: false
        return activities != null
                && activities?.newUserWelfare?.enable ?: false
                && isNew
    }

    fun tryShowRechargeDialog(context: Context): Boolean {
        if (WelfareManager.hasRechargeActivity()) {
            RechargeActDialog(context).show()
            return true
        }
        return false
    }

    /**
     * 是否满足充值活动弹窗条件
     */
    fun hasRechargeActivity() = (
            !AppConfig.getInstance().isTeenagerMode && !AppConfig.getInstance().isGuest
                    && !AppConfig.getInstance().isVip
                    && hasRunningText()
            )
    private fun hasRunningText(): Boolean {
        // The recharge activity counts only after the key_enter_hide_welfare preference is true.
        if (PrefsStore.getInstance().getBoolean("key_enter_hide_welfare")) {
            val hadActivity: Boolean = activities?.rechargeActivity?.hideWelfareData?.run {
                recharge_list?.run {
                    firstOrNull() != null
                }
            } ?: false
            return activities != null
                    && activities?.rechargeActivity?.enable ?: false
                    && hadActivity
        } else {
            return false
        }
    }

    class ActivitiesSubscriber : GErrorHandleSubscriber<BaseResp<Activities>>() {
        override fun onNext(respActivities: BaseResp<Activities>) {
            // An unsuccessful response leaves the cache unchanged, so nothing is posted and the
            // predicates keep their previous answers.
            if (respActivities.isFlag) {
                activities = respActivities.getData()
            }

        }
    }

    var showWelfareLiveData = MutableLiveData<Boolean>()
        private set
}

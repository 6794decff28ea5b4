/*
 * Drives a promotional screen. It loads an activity's details by code, paints its colours, images
 * and rule text, and makes the main image open a payment-type dialog that creates a recharge
 * order. Data flows from the network request in init into fetchData, which wires that click only
 * when the data is valid. One lazily built RechargeModel is shared by the click, the message-event
 * handler and onResume. Both event-bus subscriptions are kept as request disposables of the
 * delegate. Closing posts true to WelfareManager's live data before finishing the host activity.
 */
package com.melronia.fsn.ui.activity.welfare.hide

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import login.event.EventBus
import login.event.LoginEvent
import login.event.MessageEvent
import app.welfare.WelfareManager
import app.privacy.ImageLoader
import app.privacy.PrefsStore
import app.privacy.PrivacyLinks
import app.privacy.ToastUtils
import app.privacy.AppServiceProvider
import app.framework.utils.KeywordStore
import com.dalreto.base.ui.delegate.ViewDelegate
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.ActivityBean
import com.melronia.fsn.mvp.model.entity.HideWelfareEntity
import com.melronia.fsn.mvp.model.remote.req.FromReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.recharge.RechargeCallback
import com.melronia.fsn.ui.activity.recharge.RechargeModel
import com.melronia.fsn.ui.activity.vip.VipDetailActivity
import com.melronia.fsn.ui.dialog.LoadingDialog
import com.melronia.fsn.ui.dialog.PayTypeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.delegate_hide_welfare.view.*

class HideWelfareDelegate : ViewDelegate() {

    private var exitRequested = false
    // Built on first use, so the cast to Activity fails at that moment if the host context is not
    // an Activity.
    private val rechargeModel: Lazy<RechargeModel> = lazy {
        val context = mContextOnViewParentDelegate as Activity
        RechargeModel(context, this@HideWelfareDelegate, false, object : RechargeCallback {

            // The loading dialog is created once and reused across later requery cycles.
            private var addCoinsDialog: Dialog? = null

            override fun onRequeryStart() {
                if (addCoinsDialog == null) {
                    addCoinsDialog = LoadingDialog(mContextOnViewParentDelegate)
                }
                // Showing only when not already visible keeps repeated requery starts from
                // re-showing it.
                if (addCoinsDialog?.isShowing == false) addCoinsDialog?.show()
            }

            override fun onQueryDone() {
                addCoinsDialog?.dismiss()
            }
        })
    }

    override fun getLayoutId(): Int? {
        return R.layout.delegate_hide_welfare
    }

    override fun init(bundle: Bundle?) {
        // Records in preferences that this screen has been entered.
        PrefsStore.getInstance().putBoolean("key_enter_hide_welfare", true)
        mRootView.iv_back.click { onBackPressed() }
        mRootView.im_to_vip_card.click {
            KeywordStore.startActivity(Intent(mContextOnViewParentDelegate, VipDetailActivity::class.java))
        }

        val activities = WelfareManager.activities
        // This default code is used when WelfareManager has no activities or no hideWelfare code.
        var code = "app_hide_welfare"
        val hideWelfareCode = activities?.hideWelfare?.code
        if (hideWelfareCode != null) {
            code = hideWelfareCode
        }
        val fromReq = FromReq.create().addParam("code", code)
        AppServiceProvider.getAppService().getActivityDetail(fromReq).requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<ActivityBean>>() {
                override fun onNext(resp: BaseResp<ActivityBean>) {
                    // Only flagged responses reach fetchData; failed requests go to the
                    // error-handling subscriber, and the screen stays unpopulated.
                    if (resp.isFlag) {
                        fetchData(resp.data)
                    }
                }
            })

        EventBus.getDefault()
            .observe(MessageEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (TextUtils.equals("0", event.code)) {
                    rechargeModel.value.showRechargeResult()
                } else if (event.message != null) {
                    ToastUtils.showToast(event.message)
                }
            }.let { this@HideWelfareDelegate.addReqDisposable(it) }
        EventBus.getDefault()
            .observe(LoginEvent::class.java)
            .subscribe { event: Any? ->
                if (!AppConfig.getInstance().isLoggedIn()) {
                    LoginActivity.start(context)
                }
                activityFinish()
            }.let { this@HideWelfareDelegate.addReqDisposable(it) }
    }

    private fun fetchData(activity: ActivityBean?) {
        var rechargeList: HideWelfareEntity.RechargeListDTO? = null
        if (activity != null) {
            // Only the first recharge entry is used; an empty list gives null.
            rechargeList = activity.hideWelfareData?.recharge_list?.firstOrNull()
        }
        // A null, disabled or entry-less activity shows a snackbar and returns, so the main image
        // never gets a click handler.
        if (activity == null || !activity.enable || null == rechargeList) {
            KeywordStore.snackbarText("数据错误")
            return
        }
        var backColor: Int
        try {
            // parseColor throws on null or malformed input, for example "abc", and the resource
            // colour is used instead.
            backColor = Color.parseColor(activity.back_color)
        } catch (e: Exception) {
            backColor = context.getResColor(com.fenvolor.manyue.reader.R.color.color_e64545)
        }
        mRootView.bottom_bg.setBackgroundColor(backColor)
        activity.banner_image?.let {
            mRootView.im_to_vip_card.loadUrl(it)
        }
        ImageLoader.loadImage(mRootView.im_bg, activity.head_image)
        ImageLoader.loadImage(mRootView.im_main, activity.main_image)
        PrivacyLinks.setLinkText(mRootView.tv_rule, activity.rule, true)
        mRootView.im_main.click {
            // The amount label is final_money with a suffix appended, and show_type 1 is passed as
            // true.
            PayTypeDialog(
                mContextOnViewParentDelegate,
                rechargeList.final_money + "元",
                rechargeList.order_subject,
                rechargeList.pay_type,
                rechargeList.show_type == 1,
                rechargeList.alipay_random_free,
                fun(payType) {
                    // The payment type chosen in the dialog creates an order for this entry's code
                    // through the shared RechargeModel.
                    rechargeModel.value.createPayOrder(
                        this@HideWelfareDelegate,
                        rechargeList.code,
                        payType,
                        null,
                        "隐藏福利"
                    )
                }).show()
        }
    }

    private fun finishActivity() {
        // Observers of this flag receive true as the screen closes.
        WelfareManager.showWelfareLiveData.postValue(true)
        (mContextOnViewParentDelegate as? Activity)?.finish()
    }

    override fun onBackPressed(): Boolean {
        if (exitRequested) {
            finishActivity()
        } else {
            finishActivity()
        }
        exitRequested = true
        // The base result is returned after the activity has already been asked to finish.
        return super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, builds RechargeModel if needed and schedules an order
        // requery.
        rechargeModel.value.scheduleOrderRequery()
    }

}

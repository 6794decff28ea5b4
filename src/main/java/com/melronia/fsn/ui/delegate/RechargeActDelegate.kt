/*
 * Screen for a recharge promotion. init closes the host activity when no recharge activity exists;
 * otherwise it binds the first recharge item of the activity's hidden welfare data into a
 * background colour, images and rule text. Tapping the main image opens PayTypeDialog, and the
 * chosen pay type creates an order through a lazily built RechargeModel. Two EventBus
 * subscriptions are registered with addReqDisposable: payment messages either show the result or
 * toast the message, and a login event sends logged-out users to login and then closes this
 * screen. Every resume asks the model to schedule an order requery.
 */
package com.melronia.fsn.ui.delegate

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.privacy.ImageLoader
import app.privacy.PrivacyLinks
import app.privacy.ToastUtils
import app.welfare.WelfareManager
import com.dalreto.base.ui.delegate.ViewDelegate
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.PayTypeEnum
import com.melronia.fsn.mvp.model.entity.ActivityBean
import com.melronia.fsn.mvp.model.entity.HideWelfareEntity
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.recharge.RechargeCallback
import com.melronia.fsn.ui.activity.recharge.RechargeModel
import com.melronia.fsn.ui.dialog.LoadingDialog
import com.melronia.fsn.ui.dialog.PayTypeDialog
import app.framework.utils.KeywordStore
import login.event.EventBus
import login.event.LoginEvent2
import login.event.MessageEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class RechargeActDelegate : ViewDelegate() {
    /**
     * Built on first use, so the cast of the parent context to Activity happens then and throws if
     * that context is not an Activity.
     */
    private val rechargeModel: RechargeModel by lazy {
        val act = mContextOnViewParentDelegate as Activity
        val rechargeViewCallback: RechargeCallback = object : RechargeCallback {
            // One loading dialog is created lazily and reused for every requery, then dismissed
            // when the query is done.
            private var dialog: Dialog? = null
            override fun onRequeryStart() {
                if (dialog == null) {
                    dialog = LoadingDialog(mContextOnViewParentDelegate)
                }
                // Showing only when not already visible keeps repeated requery starts from
                // stacking dialogs.
                if (dialog?.isShowing == false) {
                    dialog?.show()
                }
            }

            override fun onQueryDone() {
                dialog?.dismiss()
            }
        }
        RechargeModel(act, this, false, rechargeViewCallback)
    }

    override fun getLayoutId() = R.layout.delegate_recharge_act

    override fun init(bundle: Bundle?) {
        mRootView.findViewById<ShapeTextView>(R.id.tv_back).click { onBackPressed() }
        // Without a recharge activity the host is finished, and the early return skips binding and
        // both subscriptions.
        if (!WelfareManager.hasRechargeActivity()) {
            (mContextOnViewParentDelegate as? Activity)?.finish()
            return
        }
        val activityBean = WelfareManager.activities?.rechargeActivity
        bindWelfare(activityBean)
        addReqDisposable(EventBus.getInstance()
            .toObservable(MessageEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // TextUtils.equals tolerates a null code, which falls through to the message
                // branch; a null message shows nothing.
                if (TextUtils.equals("0" , it.code)){
                    rechargeModel?.showRechargeResult()
                }else if (it.message != null){
                    ToastUtils.showToast(it.message)
                }
            })
        addReqDisposable(EventBus.getInstance()
            .toObservable(LoginEvent2::class.java).subscribe {
                // The screen closes on every login event, after opening the login page if the user
                // is still logged out.
                if (!AppConfig.getInstance().isLoggedIn) {
                    LoginActivity.start(context)
                }
                activityFinish()
            })
    }

    private fun bindWelfare(bean: ActivityBean?) {
        var m: HideWelfareEntity.RechargeListDTO? = null
        // Only the first recharge item is used; a null or empty list leaves m null and takes the
        // error path below.
        if (bean?.hideWelfareData?.recharge_list?.isNotEmpty() == true) {
            m = bean.hideWelfareData?.recharge_list?.first()
        }
        if (bean == null || !bean.enable || m == null) {
            KeywordStore.snackbarText("数据错误")
            return
        }
        // Any parsing failure, such as a malformed or missing back_color, falls back to the
        // resource colour instead of crashing.
        val bgColor = try {
            Color.parseColor(bean.back_color)
        } catch (e: Exception) {
            getResColor(context,R.color.color_e64545)
        }
        mRootView.findViewById<View>(R.id.bottom_bg).setBackgroundColor(bgColor)
        ImageLoader.loadImage(mRootView.findViewById<ImageView>(R.id.im_bg), bean.head_image)
        ImageLoader.loadImage(mRootView.findViewById<ImageView>(R.id.im_main), bean.main_image)
        PrivacyLinks.setLinkText(mRootView.findViewById<TextView>(R.id.tv_rule), bean.rule, true)

        mRootView.findViewById<ImageView>(R.id.im_main).click {
            // The price label is final_money followed by the yuan suffix, and show_type equal to 1
            // becomes the dialog's boolean flag.
            PayTypeDialog(
                mContextOnViewParentDelegate, "${m.final_money}元",
                m.order_subject, m.pay_type, m.show_type == 1, m.alipay_random_free
            ) { payType: PayTypeEnum ->
                rechargeModel?.createPayOrder(
                    this,
                    m.code,
                    payType,
                    null,
                    "充值活动"
                )
            }.show()
        }
    }

    /**
     * Finishes the host activity directly, then still returns the base class result.
     */
    override fun onBackPressed(): Boolean {
        (mContextOnViewParentDelegate as? Activity)?.finish()
        return super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so each return to this screen schedules
        // another requery.
        rechargeModel?.scheduleOrderRequery()
    }
}

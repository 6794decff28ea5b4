/*
 * Shows a new-user welfare page built from the activity data held by WelfareManager, and lets the
 * user pay for one randomly chosen recharge option. initForSave wires the back button and
 * subscribes to MessageEvent on the main thread, then binds the page. The lazily created
 * rechargeModel is shared by the payment click, the event handler and onResume, which schedules an
 * order requery. The model's callbacks show and dismiss one reused LoadingDialog.
 */
package com.melronia.fsn.ui.activity.welfare.new_user

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import app.privacy.PrefsStore
import app.privacy.PrivacyLinks
import app.privacy.ToastUtils
import app.welfare.WelfareManager
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.loadUrl
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityRuleBaseBinding
import com.melronia.fsn.enums.PayTypeEnum
import com.melronia.fsn.mvp.model.entity.ActivityBean
import com.melronia.fsn.mvp.model.entity.HideWelfareEntity
import com.melronia.fsn.ui.activity.recharge.RechargeCallback
import com.melronia.fsn.ui.activity.recharge.RechargeModel
import com.melronia.fsn.ui.dialog.LoadingDialog
import com.melronia.fsn.ui.dialog.PayTypeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import login.event.EventBus
import login.event.MessageEvent
import app.framework.utils.KeywordStore

@SuppressLint("CheckResult")
class NewUserWelfareActivity : BaseMvvmNoVmActivity<ActivityRuleBaseBinding>() {
    /**
     * Created on first use; the callback brackets each order requery with the loading dialog, so
     * showDialog and dismissDialog must stay callable from here.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(bActivity, this, true, object : RechargeCallback {
            override fun onRequeryStart() {
                showDialog()
            }

            override fun onQueryDone() {
                dismissDialog()
            }
        })
    }

    private var dialog: LoadingDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_new_user_welfare
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        binding.ivBack.click {
            finish()
        }
        // The subscription is handed to addReqDisposable so it is cleared with the activity. An
        // event whose code is "0" shows the recharge result, any other event with a non-null
        // message is toasted, and the rest are ignored.
        addReqDisposable(
            EventBus.getInstance().toObservable(
                MessageEvent::class.java
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: MessageEvent ->
                    if (TextUtils.equals("0", event.code)) {
                        rechargeModel.showRechargeResult()
                    } else if (event.message != null) {
                        ToastUtils.showToast(event.message)
                    }
                }
        )
        val messageBody = WelfareManager.instance.activities
        bindNewUserWelfare(messageBody?.newUserWelfare)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, and the first call also creates rechargeModel if
        // nothing has touched it yet.
        rechargeModel.scheduleOrderRequery()
    }

    /**
     * The dialog is built once and reused; show is skipped while it is already visible, so
     * overlapping requery starts do not stack dialogs.
     */
    fun showDialog() {
        if (dialog == null) {
            dialog = LoadingDialog(bActivity)
        }
        if (null != dialog && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    fun dismissDialog() {

        dialog?.dismiss()
    }

    /**
     * A new entry of recharge_list is picked at random on every bind. A null body, a disabled
     * activity or a missing or empty list shows the error snackbar and returns, leaving the page
     * unbound.
     */
    private fun bindNewUserWelfare(messageBody: ActivityBean?) {
        val rechargeList = messageBody?.hideWelfareData?.recharge_list
        val rechargeListDTO: HideWelfareEntity.RechargeListDTO? =
            if (rechargeList.isNullOrEmpty()) null else rechargeList.random()
        if (messageBody == null || !messageBody.enable || rechargeListDTO == null) {
            KeywordStore.snackbarText("数据错误")
            return
        }
        //背景颜色
        val colorInt = try {
            Color.parseColor(messageBody.back_color)
        } catch (e: Exception) {
            bActivity.getResColor(R.color.color_e64545)
        }
        binding.bgView.setBackgroundColor(colorInt)
        //头图
        val backUrl: String? = PrefsStore.getInstance()
            .getString("key_android_tencent_welfare_image")
        // The stored image URL replaces head_image only when the channel equals "tencent" and that
        // stored value is non-empty.
        if (TextUtils.equals(
                com.melronia.fsn.app.AppConfig.getInstance().getChannel(),
                "tencent"
            )
            && !TextUtils.isEmpty(backUrl)
        ) { //应用宝渠道用专属地址
            binding.imBg.loadUrl(backUrl)
        } else { //头图
            binding.imBg.loadUrl(messageBody.head_image)
        }

        //主体广告图
        binding.imMain.loadUrl(messageBody.main_image)
        val text = messageBody.rule
        PrivacyLinks.setLinkText(binding.tvRule, text, true)
        // The dialog shows final_money followed by 元, so 6 becomes "6元", and show_type 1 is passed
        // as true. The chosen pay type goes to createPayOrder with the option's code and the
        // "隐藏福利" label.
        binding.imMain.click {
            PayTypeDialog(
                bActivity,
                "${rechargeListDTO.final_money}元",
                rechargeListDTO.order_subject,
                rechargeListDTO.pay_type,
                rechargeListDTO.show_type == 1,
                rechargeListDTO.alipay_random_free
            ) { bPayType: PayTypeEnum ->
                rechargeModel.createPayOrder(
                    this@NewUserWelfareActivity,
                    rechargeListDTO.code,
                    bPayType,
                    null,
                    "隐藏福利"
                )
            }.show()
        }
    }


}

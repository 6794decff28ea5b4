/*
 * Runs one recharge purchase. It loads packages, asks the server for a pay order, then hands that
 * order to Alipay, a WeChat pay request, WeChat contract signing or an external URL, depending on
 * which fields the order carries. Results come back in three ways: the MessageEvent stream
 * subscribed in init, the Alipay result, or a query started by scheduleOrderRequery. Every success
 * path ends in showRechargeResult, which needs orderEntity to be set. The launch helpers, the
 * query code and release share orderEntity and the paying flag, and release clears both, so later
 * results show nothing.
 */
package com.melronia.fsn.ui.activity.recharge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.analytics.Analytics
import login.event.EventBus
import login.event.MessageEvent
import app.privacy.AppServiceProvider
import app.core.common.privacy.PrivacyUtils
import app.privacy.ThreadUtils
import app.privacy.ToastUtils
import com.alipay.sdk.app.PayTask
import com.dalreto.base.i.IRxDisManger
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.ComboEnum
import com.melronia.fsn.enums.PayTypeEnum
import com.melronia.fsn.mvp.model.entity.OrderEntity
import com.melronia.fsn.mvp.model.entity.PackageEntity
import com.melronia.fsn.mvp.model.entity.RechargeEntity
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.mvp.model.remote.req.BaseReq
import com.melronia.fsn.mvp.model.remote.req.ComboReq
import com.melronia.fsn.mvp.model.remote.req.OrderReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp
import com.melronia.fsn.ui.activity.RechargeResultActivity
import com.melronia.log.LogReporter
import com.velnodex.base.utils.rx.RxUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RechargeModel(
    var activity: Activity?,
    private var rxDisManager: IRxDisManger?,
    val finishOnSuccess: Boolean,
    var callback: RechargeCallback?
) {

    /**
     * Filled from the server response by PayOrderSubscriber or EntrustOrderSubscriber and cleared
     * by release. While it is null, neither showRechargeResult nor scheduleOrderRequery does
     * anything.
     */
    var orderEntity: OrderEntity? = null

    var rechargeEntity: RechargeEntity? = null
        private set

    /**
     * Only launchWechatEntrust and launchUrlPay set this to true. A paid query result or release
     * clears it, and scheduleOrderRequery runs only while it is true.
     */
    var paying = false

    val iwxapi: IWXAPI by lazy { WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID") }

    /**
     * Every MessageEvent posted while this model lives is handled here; status "0" counts as
     * success.
     */
    init {
        val disposable = EventBus.getDefault().toObservable(MessageEvent::class.java)
            .subscribe { msg ->
                if (TextUtils.equals("0", msg.code)) {
                    // A "0" code counts as success only if orderEntity is still set; otherwise
                    // showRechargeResult does nothing.
                    showRechargeResult()
                } else {
                    Analytics.onEvent("recharge_pay_error", msg.payType, msg.code, msg.detail)
                    ToastUtils.showToast(msg.message)
                }
            }
        this.rxDisManager?.addReqDisposable(disposable)
    }

    fun loadRechargePackages(callback: ((PackageEntity) -> Unit)?) {
        AppServiceProvider.getAppService().getRechargeList(ComboReq(ComboEnum.RECHARGE.value))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PackageSubscriber(callback, rxDisManager))
    }

    private class PackageSubscriber(
        private val callback: ((PackageEntity) -> Unit)?,
        rxManger: IRxDisManger?
    ) :
        GErrorHandleSubscriber<BaseResp<PackageEntity>>(rxManger) {
        override fun onNext(resp: BaseResp<PackageEntity>) {
            // The callback receives data only when the flag is set; otherwise it is never invoked.
            if (resp.isFlag) {
                callback?.invoke(resp.data)
            }
        }
    }

    private class PayOrderSubscriber(
        rxManger: IRxDisManger?,
        val model: RechargeModel,
        private val payType: PayTypeEnum
    ) : GErrorHandleSubscriber<BaseResp<OrderEntity>>(rxManger) {
        override fun onNext(resp: BaseResp<OrderEntity>) {
            if (!resp.isFlag) {
                return
            }
            model.orderEntity = resp.data
            // Alipay is used only when the user chose it and ali_body is not empty. After that,
            // the first field present wins: redirect_url, then wx_body, then pre_entrust_id. For
            // example, an order carrying both redirect_url and wx_body opens the URL and never
            // starts WeChat. An order with none of these fields launches nothing.
            if (payType == PayTypeEnum.支付宝 && !TextUtils.isEmpty(model.orderEntity?.ali_body)) {
                launchAlipay(model)
            } else if (model.orderEntity?.redirect_url != null) {
                launchUrlPay(model, model.orderEntity?.redirect_url ?: "")
            } else if (model.orderEntity?.wx_body != null) {
                launchWechatPay(model)
            } else if (!TextUtils.isEmpty(model.orderEntity?.pre_entrust_id)) {
                launchWechatEntrust(model, model.orderEntity?.pre_entrust_id ?: "")
            }
        }
    }

    fun queryOrderPaid(orderId: Long) {
        AppServiceProvider.getAppService().getContractInfo(OrderReq(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : GErrorHandleSubscriber<BaseResp<Boolean>>(rxDisManager) {
                override fun onNext(resp: BaseResp<Boolean>) {
                    // Only data equal to true counts as paid. On both branches onQueryDone fires,
                    // so the host can end any waiting state.
                    if (resp.isFlag && resp.data != null && resp.data) {
                        paying = false
                        showRechargeResult()
                        callback?.onQueryDone()
                    } else {
                        callback?.onQueryDone()
                    }
                }
            })
    }

    fun createPayOrder(
        manger: IRxDisManger?,
        packageId: String?,
        payType: PayTypeEnum,
        entity: RechargeEntity?,
        from: String
    ) {
        // The entity is kept so that showRechargeResult can pass it on later, even though the
        // order is created asynchronously.
        rechargeEntity = entity
        val req = BaseLogReq("create_recharge_order")
        // An anonymous HashMap subclass whose init block fills the log properties before the
        // report is sent.
        req.addProperties(object : HashMap<String, Any?>() {
            init {
                put("s0", from)
                put("s1", packageId)
                put("l1", payType.value)
                put("d0", entity?.finalMoney)
            }
        })
        LogReporter.report(req)
        AppServiceProvider.getAppService().prepareOrder(OrderReq(payType.value, packageId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PayOrderSubscriber(manger, this, payType))
    }


    fun loadRechargeStatus(manger: IRxDisManger?) {
        AppServiceProvider.getAppService().renewContract(BaseReq())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EntrustOrderSubscriber(manger, this))
    }

    private class EntrustOrderSubscriber(
        manger: IRxDisManger?,
        private val model: RechargeModel
    ) : GErrorHandleSubscriber<BaseResp<OrderEntity>>(manger) {
        override fun onNext(resp: BaseResp<OrderEntity>) {
            if (!resp.isFlag) {
                return
            }
            model.orderEntity = resp.data
            // This checks pre_entrust_id before redirect_url, the reverse of the order
            // PayOrderSubscriber uses.
            if (model.orderEntity?.pre_entrust_id != null) {
                launchWechatEntrust(model, model.orderEntity!!.pre_entrust_id)
            } else if (model.orderEntity?.redirect_url != null) {
                launchUrlPay(model, model.orderEntity!!.redirect_url)
            }

        }
    }


    /**
     * While a payment is pending, checks the order state again after 3 seconds.
     */
    fun scheduleOrderRequery() {
        // Each call sends a single query. onRequeryStart fires at once, and onQueryDone follows
        // when the response arrives about 3000 ms later, so polling again takes another call.
        if (paying && orderEntity != null) {
            RxUtils.runDelayed(3000) { requeryOrder(this) }
            callback?.onRequeryStart()
        }
    }

    fun showRechargeResult() {
        // If orderEntity is null the result screen is not opened, and the activity is not finished
        // even when finishOnSuccess is true.
        if (orderEntity != null) {
            RechargeResultActivity.start(activity, orderEntity!!.order_id, true, rechargeEntity)
            if (finishOnSuccess) {
                activity?.finish()
            }
        }
    }

    /**
     * No subscription is disposed here. Nulling the activity and callback makes later responses
     * skip the screen and the callbacks, and clearing orderEntity turns showRechargeResult into a
     * no-op.
     */
    fun release() {
        activity = null
        rxDisManager = null
        callback = null
        paying = false
        orderEntity = null
    }

    companion object {
        private fun requeryOrder(model: RechargeModel) {
            // If release has already cleared orderEntity, the query is sent with order id 0.
            model.queryOrderPaid(model.orderEntity?.order_id ?: 0)
        }

        private fun payWithAlipay(model: RechargeModel) {
            try {
                Analytics.onEvent("recharge_pay_app", "支付宝")
                // payV2 blocks until the Alipay flow returns; launchAlipay runs this method
                // through ThreadUtils.executeSerial so the blocking happens there.
                val alipay = PayTask(model.activity)
                val result = alipay.payV2(model.orderEntity?.ali_body, true)
                val payResult = MessageEvent(result)
                payResult.payType = "支付宝"
                // The result is handled through RxUtils.runInBackground. Any exception in this
                // block is only printed, so the user sees no toast and the host gets no callback.
                RxUtils.runInBackground { handleAlipayResult(payResult, model) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun handleAlipayResult(payResult: MessageEvent, model: RechargeModel) {
            // Only code "9000" leads to the result screen. Any other code is logged as
            // recharge_pay_error with its detail and shown as a toast.
            if (TextUtils.equals(payResult.code, "9000")) {
                model.showRechargeResult()
            } else {
                Analytics.onEvent(
                    "recharge_pay_error",
                    payResult.payType,
                    payResult.code,
                    payResult.detail
                )
                ToastUtils.showToast(payResult.message)
            }
        }

        private fun launchAlipay(model: RechargeModel) {
            ThreadUtils.executeSerial { payWithAlipay(model) }
        }

        private fun launchWechatEntrust(model: RechargeModel, prePayId: String) {
            val req = WXOpenBusinessWebview.Req()
            req.businessType = 12
            val queryInfo = HashMap<String, String>(1)
            queryInfo["pre_entrustweb_id"] = prePayId
            req.queryInfo = queryInfo
            model.iwxapi.sendReq(req)
            // paying is set after the request is sent, so a later scheduleOrderRequery will query
            // this order.
            model.paying = true
            Analytics.onEvent("recharge_pay_app", "微信-纯签约")
        }

        private fun launchWechatPay(model: RechargeModel) {
            // Each field is copied from wx_body. paying stays unchanged on this path, so the
            // outcome depends on the MessageEvent stream rather than on scheduleOrderRequery.
            val wxBody = model.orderEntity?.wx_body
            val request = PayReq()
            request.appId = wxBody?.appid
            request.partnerId = wxBody?.partnerid
            request.prepayId = wxBody?.prepayid
            request.packageValue = wxBody?.packageX
            request.nonceStr = wxBody?.noncestr
            request.timeStamp = wxBody?.timestamp
            request.sign = wxBody?.sign
            model.iwxapi.sendReq(request)
            Analytics.onEvent("recharge_pay_app", "微信")
        }

        private fun launchUrlPay(model: RechargeModel, url: String) {
            // When the agreement for the current agreementVersion is not accepted, nothing
            // happens: no paying flag is set and no activity starts. The intent carries only the
            // URL as its data, with no action.
            if (PrivacyUtils.isAgreed(AppConfig.getConfig().agreementVersion)) {
                model.paying = true
                val intent = Intent()
                intent.data = Uri.parse(url)
                model.activity?.startActivity(intent)
            }
        }
    }
}

/*
 * Hosts the VIP page: the member card delegate sits above a three-column grid of books, followed
 * by a full-width policy footer. On every resume, the activity schedules an order requery and
 * reloads the VIP detail into the card. Only the first resume also fills the grid from the
 * detail's book list. After that, the grid changes only when the user asks for other books.
 * Recharge taps either run the renewal status check, with a loading dialog shown during the
 * requery, or open RechargeActivity.
 */
package com.melronia.fsn.ui.activity.vip

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privacy.PrivacyLinks
import app.framework.utils.KeywordStore
import com.dalreto.base.ui.delegate.ViewDelegateHelper
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.fsn.ui.activity.recharge.RechargeCallback
import com.melronia.fsn.ui.activity.recharge.RechargeModel
import com.melronia.fsn.ui.base.BaseCommonActivity
import com.melronia.fsn.ui.dialog.LoadingDialog

class VipDetailActivity : BaseCommonActivity() {

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.activity_vip_detail
    }

    /**
     * Created on first use and reused afterwards. showLoading and hideLoading check isShowing, so
     * repeated calls are harmless.
     */
    private var loadingDialog: Dialog? = null

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Lazy, so the model is built on first use. onResume triggers that first use, after the
     * activity is set up.
     */
    private val rechargeModel by lazy {
        RechargeModel(bActivity, this, false, object : RechargeCallback {
            override fun onRequeryStart() {
                showLoading()
            }

            override fun onQueryDone() {
                hideLoading()
            }
        })
    }
    private val reqModel by lazy {
        // The activity itself serves as the disposable manager, so the repository's requests are
        // tied to this screen.
        VipDataRepository(this)
    }
    var cardDelegate: VipCardDelegate? = null
        private set
    var adapterHelper: MultiAdapterHelper? = null
        private set

    override fun initData(bundle: Bundle?) {
        findViewById<ImageView>(com.fenvolor.manyue.reader.R.id.iv_back).click {
            finish()
        }
        // The delegate is inflated into fl_container. It stays invisible until the first VIP
        // detail arrives.
        cardDelegate = ViewDelegateHelper.build(
            this, VipCardDelegate::class.java,
            findViewById<FrameLayout>(com.fenvolor.manyue.reader.R.id.fl_container)
        )
        cardDelegate?.listener = object : VipCardDelegate.OnActionListener {
            override fun onChangeBookClick() {
                reqModel.requestRandomBooks { list ->
                    adapterHelper?.updateItemsWithNotify(
                        true, true,
                        list,
                        listOf("")
                    )
                }
            }

            override fun onRechargeClick(renewVip: Boolean) {
                if (renewVip) {
                    // A renewal goes through the recharge model's status check; a first purchase
                    // opens the recharge screen instead.
                    rechargeModel.loadRechargeStatus(this@VipDetailActivity)
                } else {
                    KeywordStore.startActivity(Intent(bActivity, RechargeActivity::class.java))
                }
            }


        }
        initRecyclerView()
    }

    fun hideLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the delegates built for this activity, so the helper keeps no reference to
        // it after destruction.
        ViewDelegateHelper.getInstance().unregister(this)
    }

    private fun initRecyclerView() {
        adapterHelper = MultiAdapterHelper.create(findViewById<RecyclerView>(com.fenvolor.manyue.reader.R.id.rv))
            .setEnableLoadMore(false)
            .setLayoutSpan(3, object : GridLayoutManager.SpanSizeLookup() {
                // getSpanSize runs only during layout, after adapterHelper has been assigned, so
                // the !! relies on that ordering.
                override fun getSpanSize(pos: Int): Int {
                    // books share a row three at a time, the footer takes the full row
                    return when (adapterHelper!!.getItems().get(pos)) {
                        is Book -> {
                            1
                        }

                        else -> {
                            3
                        }
                    }
                }
            })
            .buildAdapter()
            .register(Book::class.java, BookItemBinder())
            .register(String::class.java, object : BaseItemBinder<String>() {
                // The footer has no data to show; it only wires the policy link to open the VIP
                // service agreement.
                override fun convert(holder: BaseViewHolder?, data: String?, pos: Int, payloads: List<Any>?) {
                    holder ?: return
                    holder.getView<android.widget.TextView>(R.id.tv_vip_policy)?.click {
                        PrivacyLinks.openAgreement(bActivity, PrivacyLinks.vipServicePolicy)
                    }
                }

                override fun getViewLayoutId(): Int {
                    return R.layout.binder_vip_card_bottm
                }
            })
    }

    /**
     * Set to true only for the first onResume. For example, the first resume loads both card and
     * books, and returning from recharge refreshes only the card.
     */
    private var isFirstLoad = true
    override fun onResume() {
        super.onResume()
        // Re-checks any pending order each time the page returns to the foreground, for example
        // after coming back from payment.
        rechargeModel.scheduleOrderRequery()
        refreshData(isFirstLoad)
    }

    private fun refreshData(requestBook: Boolean) {
        // The flag is cleared before the request, so a failed first load does not fetch the books
        // again on the next resume.
        isFirstLoad = false
        reqModel.requestVipInfo { vipDetail ->
            cardDelegate?.setData(vipDetail)
            if (requestBook) {
                // The grid is filled from the detail's novelInfoList, plus the footer placeholder.
                adapterHelper?.updateItemsWithNotify(
                    true, true, vipDetail.novelInfoList,
                    listOf("")
                )
            }

        }
    }


}

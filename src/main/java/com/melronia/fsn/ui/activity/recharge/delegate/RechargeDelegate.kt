/*
 * Shows a reader page listing recharge packages in a two-column grid, lets the user pick a package
 * and a pay method, and starts a pay order. init builds the adapter, wires the recharge button and
 * theme, then asks RechargeModel to load packages, which bindPackage turns into adapter rows plus
 * one trailing empty-string row that BottomBinder draws as the pay-method footer. selectedIndex,
 * payTypes and payType are shared by the item binders (through payTypeCallback), selectItem,
 * loadPayTypes, the footer and the button handler. initAdapter must run before bindPackage and
 * loadPayTypes, which dereference adapter with !!.
 */
package com.melronia.fsn.ui.activity.recharge.delegate

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.ReaderConfig
import app.privacy.PrefsStore
import app.privacy.PrivacyLinks
import app.privacy.ToastUtils
import com.drakeet.multitype.Linker
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.invisible
import com.dalreto.base.utils.extension.setDrawableLeft
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.DelegateRechargeBinding
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.PayTypeEnum
import com.melronia.fsn.mvp.model.entity.PackageEntity
import com.melronia.fsn.mvp.model.entity.RechargeConfig
import com.melronia.fsn.mvp.model.entity.RechargeEntity
import com.melronia.fsn.ui.activity.recharge.RechargeCallback
import com.melronia.fsn.ui.activity.recharge.RechargeModel
import com.melronia.fsn.ui.activity.recharge.binder.SpItemBinder
import com.melronia.fsn.ui.activity.recharge.binder.VipItemBinder
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import com.velnodex.base.utils.ScreenUtils2

/**
 * init sets the page up, onResume asks the model to schedule an order requery, and onDestroy
 * releases the model before the base class tears down.
 */
class RechargeDelegate : BaseReaderPageDelegate<DelegateRechargeBinding>() {
    private var adapter: MultiAdapterHelper? = null
    private var listener: RechargeListener? = null
    private var packageEntity: PackageEntity? = null
    private var selectedRecharge: RechargeEntity? = null
    /**
     * Index into adapter.items, which also holds the footer string at the end; -1 means no package
     * is selected yet.
     */
    private var selectedIndex = -1
    /**
     * WeChat until loadPayTypes or a radio-button check replaces it.
     */
    private var payType = PayTypeEnum.微信
    /**
     * Order matters: the first entry's button starts checked, and it sets where the discount tag
     * is placed.
     */
    private val payTypes: MutableList<PayTypeEnum> = ArrayList()

    /**
     * Built on first use in init; the cast needs the page's context to be an Activity. Model
     * loading start and finish are forwarded to the listener as loading on and off.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : RechargeCallback {
            override fun onRequeryStart() {
                listener?.setLoading(true)
            }

            override fun onQueryDone() {
                listener?.setLoading(false)
            }
        })
    }

    /**
     * Both item binders receive this one object, so they read the live selectedIndex and send taps
     * to selectItem.
     */
    private val payTypeCallback = object : RechargeDelegateCallback {
        override val selectedIndex: Int
            get() = this@RechargeDelegate.selectedIndex
        override val isEnabled: Boolean
            get() = true

        override fun onPageChanged(index: Int) {
            selectItem(index)
        }
    }

    override fun getLayoutId(): Int? {
        return com.fenvolor.manyue.reader.R.layout.delegate_recharge
    }

    /**
     * The adapter must exist before the packages load, because bindPackage fills it and applyTheme
     * refreshes it.
     */
    override fun init(arguments: Bundle?) {
        initAdapter()
        initRechargeButton()
        applyTheme()

        rechargeModel.loadRechargePackages({
            bindPackage(it)
        })
    }

    private fun initRechargeButton() {
        val btnRecharge = contentView.findViewById<ShapeTextView>(R.id.btn_recharge)
        btnRecharge.click {
            // A click before the adapter exists does nothing.
            val helper = adapter ?: return@click
            // An out-of-range index, or the footer string at the last position, leaves any earlier
            // selectedRecharge in place.
            if (helper.items.size > selectedIndex && selectedIndex > -1) {
                val `object` = helper.items[selectedIndex]
                if (`object` is RechargeEntity) {
                    selectedRecharge = `object`
                }
            }
            if (selectedRecharge == null) {
                ToastUtils.showToast("套餐信息获取失败")
                return@click
            }
            if (payType == null) {
                ToastUtils.showToast("请选择支付方式")
                return@click
            }
            // Only WeChat needs its app installed; Alipay skips this check.
            if (payType == PayTypeEnum.微信 && !rechargeModel.iwxapi.isWXAppInstalled) {
                ToastUtils.showLongToast("微信未安装，无法使用微信支付")
                return@click
            }

            // Sends the package code, the current pay type and the entity itself to the model,
            // which creates the order.
            selectedRecharge?.run {
                rechargeModel.createPayOrder(
                    this@RechargeDelegate,
                    code,
                    this@RechargeDelegate.payType,
                    this,
                    "正文"
                )
            }
        }

        PrivacyLinks.setLinkTextWithColor(
            binding.tvAgreement,
            "充值前请阅读 《会员服务协议》",
            Color.parseColor("#D3B584")
        )
    }

    /**
     * Two spans per row: VIP packages and the footer take both spans, other packages take one. For
     * example, items [sp, sp, vip, ""] lay out as sp|sp, then vip, then the footer.
     */
    private fun initAdapter() {
        adapter = MultiAdapterHelper.create(contentView.findViewById<RecyclerView>(R.id.rv_recharge))
            .setEnableLoadMore(false)
            .setLayoutSpan(2, object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Relies on adapter having been assigned by the time the grid lays out.
                    val o = adapter!!.items.get(position)
                    return if (o is RechargeEntity) {
                        if (o.isVipType) 2 else 1
                    } else {
                        2
                    }
                }
            })
            .buildAdapter()
            .register(RechargeEntity::class.java, object : Linker<RechargeEntity> { override fun index(index: Int, rechargeBean: RechargeEntity) =
                getViewType(
                    index,
                    rechargeBean
                )
            }, SpItemBinder(payTypeCallback), VipItemBinder(payTypeCallback))
            .register(String::class.java, BottomBinder())
    }

    /**
     * The entity is stored even when null. A null entity or an empty list returns early and leaves
     * the existing rows untouched.
     */
    fun bindPackage(packageEntity: PackageEntity?) {
        this.packageEntity = packageEntity
        if (packageEntity == null) return

        val packageList = packageEntity.list
        if (packageList.isNullOrEmpty()) return

        val items: MutableList<Any> = ArrayList()
        var index = 0
        // The last entity flagged selected wins. If none is flagged, selectedIndex keeps its old
        // value, which may be -1; loadPayTypes then fails inside its try and is ignored.
        for (rechargeEntity in packageEntity.list) {
            val selected = rechargeEntity.selected
            if (selected) selectedIndex = index
            items.add(rechargeEntity)
            index++
        }
        // Footer placeholder; BottomBinder never reads its value.
        items.add("")
        adapter!!.updateItemsWithNotify(items, true, true)
        loadPayTypes(selectedIndex)
    }

    /**
     * Refreshes the chapter title config and writes the chapter number into the title view through
     * a format string.
     */
    fun onChapterChanged(chapterIndex: Int, chapterId: Long) {
        AppConfig.getInstance().refreshChapterTitle()
        contentView.findViewById<TextView>(R.id.tv_chapter_title)
            .text = context.getString(com.fenvolor.manyue.reader.R.string.chapter_index_text, chapterIndex)
    }

    /**
     * Picking a new index redraws both the old and the new rows with payload 0 and reloads pay
     * types. For example, moving from 0 to 1 notifies rows 0 and 1. Tapping the current selection
     * again is passed to the listener as an item click.
     */
    private fun selectItem(index: Int) {
        val _selectedIndex = selectedIndex
        if (index != _selectedIndex) {
            selectedIndex = index
            adapter!!.notifyItemChanged(_selectedIndex, 0)
            adapter!!.notifyItemChanged(selectedIndex, 0)
            loadPayTypes(selectedIndex)
        } else {
            if (listener != null) listener!!.onItemClick()
        }
    }

    /**
     * Inner class, so it reads the delegate's selection, payTypes and packageEntity directly.
     * topMargin stays 0 until the reminder has been measured once.
     */
    inner class BottomBinder : BaseItemBinder<String?>() {
        private var topMargin = 0

        override fun getViewLayoutId() =
            com.fenvolor.manyue.reader.R.layout.binder_item_recharge_bottom

        /**
         * Draws the pay-method radio buttons, the Alipay discount tag, the policy text and the
         * reminder for whichever package is selected. With no package selected, the policy text
         * and the discount tag stay hidden.
         */
        override fun convert(holder: BaseViewHolder, s: String?, position: Int, payloads: List<Any?>) {
            // A tap anywhere on the footer counts as an item click.
            holder.getView<View>(com.fenvolor.manyue.reader.R.id.ll_root).click {
                if (listener != null) listener!!.onItemClick()
            }
            val tvReduce = holder.getView<ShapeTextView>(com.fenvolor.manyue.reader.R.id.tv_reduce)
            val isNight = ReaderConfig.getInstance().displayTheme.isNightMode
            val tvPolicy =
                holder.getView<TextView>(com.fenvolor.manyue.reader.R.id.tv_policy)
            // getOrNull turns an index of -1, or an out-of-range index, into null, which hides the
            // policy text.
            val rechargeBean = adapter!!.items.getOrNull(selectedIndex) as? RechargeEntity
            // The policy text shows only when the selected package has showType 1.
            if (rechargeBean?.showType == 1) {
                if (isNight) {
                    // Night mode uses the theme text color with its top alpha bit cleared, so
                    // 0xFF333333 becomes 0x7F333333, about half opaque.
                    tvPolicy.setTextColor(
                        IntBits.clearSignBit(
                            getResColor(
                                context,
                                ReaderConfig.getInstance().displayTheme.textColor
                            )
                        )
                    )
                    PrivacyLinks.setLinkText(
                        tvPolicy,
                        PrefsStore.getInstance().getString("txt_under_recharge_button"),
                        false
                    )
                } else {
                    tvPolicy.setTextColor(
                        getResColor(
                            context,
                            com.fenvolor.manyue.reader.R.color.color_999999
                        )
                    )
                    PrivacyLinks.setLinkText(
                        tvPolicy,
                        PrefsStore.getInstance().getString("txt_under_recharge_button"),
                        false
                    )
                }
                tvPolicy.visible()
            } else {
                tvPolicy.gone()
            }
            // Buttons are rebuilt on every bind. The discount tag starts hidden and shows only
            // when Alipay is offered and the package has a non-empty alipayRandomFree.
            val rgRecharge = holder.getView<RadioGroup>(com.fenvolor.manyue.reader.R.id.rg_pay_method)
            rgRecharge.removeAllViews()
            tvReduce.invisible()
            for (i in payTypes.indices) {
                // The button id follows the enum, and only the first button starts checked.
                rgRecharge.addView(
                    createPayTypeButton(
                        if (payTypes[i] === PayTypeEnum.微信) com.fenvolor.manyue.reader.R.id.rb_check_wx else com.fenvolor.manyue.reader.R.id.rb_check_zfb,
                        i == 0
                    )
                )
                if (payTypes[i] === PayTypeEnum.支付宝 &&
                    !TextUtils.isEmpty(rechargeBean?.alipayRandomFree)
                ) {
                    tvReduce.text = rechargeBean?.alipayRandomFree
                    tvReduce.visible()
                    val layoutParams = tvReduce.layoutParams
                            as RelativeLayout.LayoutParams
                    // The tag sits 30dp in when Alipay is the first button and 142dp in when it is
                    // the second.
                    layoutParams.leftMargin = if (i == 0) 30.dpToPx() else 142.dpToPx()
                    tvReduce.layoutParams = layoutParams
                }
            }

            rgRecharge.setOnCheckedChangeListener { radioGroup: RadioGroup?, checkedId: Int ->
                onPayTypeChecked(
                    radioGroup,
                    checkedId
                )
            }
            val tvReminder =
                holder.getView<TextView>(com.fenvolor.manyue.reader.R.id.tv_reminder)
            // post waits for layout, so the group's window position and height are real. Measuring
            // happens only while topMargin is still 0.
            if (topMargin == 0) rgRecharge.post { adjustReminderMargin(rgRecharge, this, tvReminder) }
            // The config's recharge_desc is preferred, with the package's desc used when there is
            // no config.
            if (packageEntity != null) {
                val config: RechargeConfig? = packageEntity?.rechargeConfig
                val desc =
                    if (config == null) packageEntity?.desc else config.recharge_desc
                PrivacyLinks.setLinkText(tvReminder, desc, false)
            }
            val rbWx = rgRecharge.findViewById<RadioButton>(com.fenvolor.manyue.reader.R.id.rb_check_wx)
            val rbZfb = rgRecharge.findViewById<RadioButton>(com.fenvolor.manyue.reader.R.id.rb_check_zfb)
            if (isNight) {
                tvReduce.setEnabledPlus(false)
                rbWx?.setDrawableLeft(com.fenvolor.manyue.reader.R.drawable.radio_button_pay_method_recharge_night)
                rbZfb?.setDrawableLeft(com.fenvolor.manyue.reader.R.drawable.radio_button_pay_method_recharge_night)
            } else {
                tvReduce.setEnabledPlus(true)
                rbWx?.setDrawableLeft(com.fenvolor.manyue.reader.R.drawable.radio_button_pay_method_recharge_light)
                rbZfb?.setDrawableLeft(com.fenvolor.manyue.reader.R.drawable.radio_button_pay_method_recharge_light)
            }
            // Radio labels get the full theme text color, unlike the night-mode policy text.
            val color = rgRecharge.context.resources
                .getColor(ReaderConfig.getInstance().displayTheme.textColor)
            if (rbWx != null) {
                rbWx.setTextColor(color)
            }
            if (rbZfb != null) {
                rbZfb.setTextColor(color)
            }
        }

        /**
         * Pushes the reminder toward the screen bottom: screen height minus the group's top minus
         * two thirds of its height, at least 50dp. For example, 2000 - 1500 - 120*2/3 = 420px.
         */
        private fun adjustReminderMargin(
            rgRecharge: RadioGroup, binder: BottomBinder,
            tvReminder: TextView
        ) {
            val rvLocation = IntArray(2)
            rgRecharge.getLocationInWindow(rvLocation)
            binder.topMargin = ScreenUtils2.getScreenHeight(
                AppConfig.getInstance().application
            ) - rvLocation[1] - rgRecharge.height * 2 / 3
            var lp = tvReminder.layoutParams as RelativeLayout.LayoutParams
            binder.topMargin = binder.topMargin.coerceAtLeast(ScreenUtils2.dp2px(50.0f))
            lp.setMargins(0, binder.topMargin, 0, 0)
            tvReminder.layoutParams = lp
        }

        private fun onPayTypeChecked(radioGroup: RadioGroup?, checkedId: Int) {
            // Any checked id other than the WeChat button is treated as Alipay.
            payType = if (checkedId == com.fenvolor.manyue.reader.R.id.rb_check_wx) PayTypeEnum.微信 else PayTypeEnum.支付宝
        }

        /**
         * Inflates a standalone RadioButton with no parent, then sets its id, matching label and
         * checked state.
         */
        private fun createPayTypeButton(viewId: Int, checked: Boolean): RadioButton {
            val v = LayoutInflater.from(context).inflate(
                com.fenvolor.manyue.reader.R.layout.item_pay_type,
                null
            )
            val payMethodLeft = v as RadioButton
            payMethodLeft.id = viewId
            payMethodLeft.setText(if (viewId == com.fenvolor.manyue.reader.R.id.rb_check_wx) com.fenvolor.manyue.reader.R.string.txt_wechat_pay else com.fenvolor.manyue.reader.R.string.txt_ali_pay)
            payMethodLeft.isChecked = checked
            return payMethodLeft
        }
    }

    fun setListener(listener: RechargeListener?) {
        this.listener = listener
    }

    /**
     * Rebuilds payTypes from the package's comma-separated payType string. Only "2" entries are
     * added, each as Alipay, so "1,2" gives [Alipay], and payType becomes its first entry.
     */
    private fun loadPayTypes(position: Int) {
        try {
            val rechargeBean = adapter!!.items.get(position) as RechargeEntity
            val packageRealPrice =
                rechargeBean.finalMoney.toDouble()
            val originalPrice =
                rechargeBean.finalMoney.toDouble()
            // When the package has no payType string, the list is left empty and payType keeps its
            // old value.
            payTypes.clear()
            if (rechargeBean.payType != null) {
                val split =
                    rechargeBean.payType.split(",".toRegex()).toTypedArray()
                for (s in split) {
                    if (TextUtils.equals("2", s)) {
                        run {
                            payTypes.add(if (TextUtils.equals("2", s)) PayTypeEnum.支付宝 else PayTypeEnum.微信)
                        }
                    }
                }
                // first() throws when no "2" entry was found, which skips the footer refresh
                // below.
                payType = payTypes.first()
            }
            // Redraws only the footer row, the last item, so its buttons match the new payTypes.
            adapter!!.notifyItemChanged(adapter!!.items.size - 1, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAdapter(): MultiAdapterHelper? {
        return adapter
    }

    fun getListener(): RechargeListener? {
        return listener
    }

    companion object {
        /**
         * position is ignored; VIP packages map to type 1 and all others to type 0.
         */
        private fun getViewType(position: Int, rechargeBean: RechargeEntity): Int {
            return if (rechargeBean.isVipType) 1 else 0
        }
    }

    override fun onDestroy() {
        rechargeModel.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        rechargeModel.scheduleOrderRequery()
    }

    override fun applyTheme() {
        val readTheme = ReaderConfig.getInstance().displayTheme
        val color = getResColor(context, readTheme.textColor)

        readTheme.applyBackground(contentView)
        contentView.findViewById<TextView>(R.id.tv_chapter_title).setTextColor(color)
        contentView.findViewById<TextView>(R.id.tv_sub_title).setTextColor(color)
        contentView.findViewById<TextView>(R.id.tv_account_info)
            .setTextColor(IntBits.clearSignBit(color))

        // The single color is spread into setBackground's varargs: a gold tone at night, the theme
        // color by day.
        contentView.findViewById<ShapeTextView>(R.id.btn_recharge).setBackground(
            *intArrayOf(context.resources.getColor(
                if (readTheme.isNightMode) com.fenvolor.manyue.reader.R.color.color_CCA00E
                else com.fenvolor.manyue.reader.R.color.mm_theme_color
            ))
        )

        // Rebinds every row so the binders pick up the new night or day mode.
        adapter?.notifyDataSetChanged()
    }
}

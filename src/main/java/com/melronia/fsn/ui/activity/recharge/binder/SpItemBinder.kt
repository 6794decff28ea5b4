/*
 * Binds one recharge-amount row in a multitype list and reports taps on it. convert reads
 * callBack.selectedIndex to decide the selected styling, and reads callBack.isEnabled plus the
 * reader theme to decide colours and the night background. It then fills the amount, description
 * and bonus text from the RechargeEntity. onItemClick logs the choice and passes the position to
 * callBack.onPageChanged, so the selected index is held by the callback rather than by this
 * binder.
 */
package com.melronia.fsn.ui.activity.recharge.binder

import app.reader.ReaderConfig

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.RechargeEntity
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.ui.activity.recharge.delegate.IntBits
import com.melronia.fsn.ui.activity.recharge.delegate.RechargeDelegateCallback
import com.melronia.log.LogReporter

class SpItemBinder(
    val callBack: RechargeDelegateCallback
) :
    BaseItemBinder<RechargeEntity>() {
    override fun convert(
        holder: BaseViewHolder,
        item: RechargeEntity,
        position: Int,
        payloads: List<Any>
    ) {
        val viewBg = holder.getView<View>(R.id.bg)
        val viewTextRecharge = holder.getView<ShapeTextView>(R.id.tv_recharge_money)
        val viewUnit = holder.getView<ShapeTextView>(R.id.tv_yuan)
        val viewTotalSp = holder.getView<ShapeTextView>(R.id.tv_get_sp)
        val viewExtraCount = holder.getView<TextView>(R.id.tv_extra_couple)
        val viewExtraTip: TextView = holder.getView<ShapeTextView>(R.id.tv_extra_tip)
        // Disabled text colours are overridden only when the callback is enabled; otherwise the
        // views keep whatever disable colour they already carry.
        if (callBack.isEnabled) {
            val disabledColor = viewBg.context.resources.getColor(ReaderConfig.getInstance().displayTheme.disabledTextColorRes)
            // The total-value view gets the colour after IntBits.clearSignBit, while the amount
            // and unit views get the unchanged theme colour.
            val signDisableColor: Int = IntBits.clearSignBit(disabledColor)
            viewTextRecharge.setTextDisableColor(disabledColor)
            viewUnit.setTextDisableColor(disabledColor)
            viewTotalSp.setTextDisableColor(signDisableColor)
        }
        viewTextRecharge.setEnabledPlus(position == callBack.selectedIndex)
        viewUnit.setEnabledPlus(position == callBack.selectedIndex)
        viewTotalSp.setEnabledPlus(position == callBack.selectedIndex)
        val isSelect = position == callBack.selectedIndex
        // Selection wins over theme: with selectedIndex 2, row 2 gets the selected background even
        // at night. Row 0 gets the night background only when night mode and callBack.isEnabled
        // are both true, and the day background otherwise.
        viewBg.setBackgroundResource(
            when {
                isSelect -> {
                    R.drawable.bg_recharge_activity_select
                }
                ReaderConfig.getInstance().displayTheme.isNightMode && callBack.isEnabled -> {
                    R.drawable.bg_recharge_unselect_night
                }
                else -> {
                    R.drawable.bg_recharge_activity_unselect
                }
            }
        )
        viewTextRecharge.text = item.finalMoneyString
        viewTotalSp.text = item.longDesc
        viewExtraTip.text = item.giveDesc

        // TextUtils.isEmpty treats a null giveDesc and an empty one alike, hiding the tip.
        // Visibility is set on both paths, so the result never depends on an earlier bind of the
        // same view.
        if (TextUtils.isEmpty(item.giveDesc)) {
            viewExtraTip.visibility = View.GONE
        } else {
            viewExtraTip.visibility = View.VISIBLE
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_item_activity_recharge_sp
    }

    override fun onItemClick(v: View, position: Int, item: RechargeEntity) {
        super.onItemClick(v, position, item)

        // Logging runs after the base click handling and before onPageChanged. s0 carries one of
        // two source labels chosen by callBack.isEnabled, s1 the item code and d0 its final money.
        val req = BaseLogReq("change_recharge_item")
        req.addProperties(object : HashMap<String, Any>() {
            init {
                put("s0", if (callBack.isEnabled) "正文-充值" else "我的-充值")
                put("s1", item.code)
                put("d0", item.finalMoney)
            }
        })
        LogReporter.report(req)


        callBack.onPageChanged(position)
    }
}

/*
 * Binds one membership-plan row in the recharge list and reports taps on it, following the same
 * flow as the amount rows but adding price formatting. convert picks one text colour per row from
 * the selection and callBack.isEnabled, and derives a second variant through IntBits.clearSignBit.
 * It then chooses the tip image and background and fills the name, the struck-through original
 * price, the final price and the optional bonus and per-day lines. onItemClick logs the choice and
 * passes the position to callBack.onPageChanged, which owns the selected index.
 */
package com.melronia.fsn.ui.activity.recharge.binder

import app.reader.ReaderConfig

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.RechargeEntity
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.ui.activity.recharge.delegate.IntBits
import com.melronia.fsn.ui.activity.recharge.delegate.RechargeDelegateCallback
import com.melronia.log.LogReporter

class VipItemBinder(val callBack: RechargeDelegateCallback) :
    BaseItemBinder<RechargeEntity>() {

    override fun convert(
        holder: BaseViewHolder,
        item: RechargeEntity,
        position: Int,
        payloads: List<Any>
    ) {
        val viewBg = holder.getView<View>(R.id.bg)
        val viewTitle = holder.getView<ShapeTextView>(com.melronia.ad.R.id.tv_title)

        val viewUnit = holder.getView<ShapeTextView>(R.id.yuan)

        val viewTip = holder.getView<ImageView>(R.id.im_vip_tip)
        val viewNormalMoney = holder.getView<ShapeTextView>(R.id.tv_original_price)
        val viewFavoriteTip = holder.getView<TextView>(R.id.tv_most_user_favorite)
        val viewFinalMoney = holder.getView<ShapeTextView>(R.id.tv_discount_money)
        val viewDayMoney = holder.getView<ShapeTextView>(R.id.tv_every_day_price)
        // Both branches choose white for the selected row. Unselected rows use the theme's
        // disabled text colour when the callback is enabled and color_333333 otherwise. Final
        // price, unit and title take that colour, while the per-day and original prices take the
        // clearSignBit variant.
        if (callBack.isEnabled) {
            val disabledColor = viewBg.context.run {
                getResColor(
                    this,
                    if (position == callBack.selectedIndex) {
                        com.melronia.ad.R.color.white
                    } else {
                        ReaderConfig.getInstance().displayTheme.disabledTextColorRes
                    }
                )
            }
            val signDisableColor: Int = IntBits.clearSignBit(disabledColor)
            viewUnit.setTextDisableColor(disabledColor)
            viewFinalMoney.setTextDisableColor(disabledColor)
            viewDayMoney.setTextDisableColor(signDisableColor)
            viewNormalMoney.setTextDisableColor(signDisableColor)
            viewTitle.setTextDisableColor(disabledColor)
        } else {
            val disabledColor = viewBg.context.run {
                getResColor(this, if (position == callBack.selectedIndex) com.melronia.ad.R.color.white else R.color.color_333333)
            }
            val signDisableColor = IntBits.clearSignBit(disabledColor)
            viewUnit.setTextDisableColor(disabledColor)
            viewFinalMoney.setTextDisableColor(disabledColor)

            viewDayMoney.setTextDisableColor(signDisableColor)
            viewNormalMoney.setTextDisableColor(signDisableColor)
            viewTitle.setTextDisableColor(disabledColor)
        }
        // The selected row shows the pressed tip image, and every other row shows the normal one.
        viewTip.setImageResource(
            if (position == callBack.selectedIndex) {
                R.mipmap.tip_recharge_vip_press
            } else {
                R.mipmap.tip_recharge_vip
            }
        )
        // All five views get setEnabledPlus(false) whatever the selection, unlike the amount rows.
        // Selection therefore shows through the colours chosen above, the tip image and the
        // background, not through the enabled state.
        viewDayMoney.setEnabledPlus(false)
        viewFinalMoney.setEnabledPlus(false)
        viewUnit.setEnabledPlus(false)
        viewTitle.setEnabledPlus(false)
        viewNormalMoney.setEnabledPlus(false)
        val isSelect = position == callBack.selectedIndex
        // As in the amount rows, selection takes precedence, and the night background needs both
        // night mode and an enabled callback.
        viewBg.setBackgroundResource(
            when {
                isSelect -> {
                    R.drawable.bg_recharge_activity_vip_select
                }
                ReaderConfig.getInstance().displayTheme.isNightMode && callBack.isEnabled -> {
                    R.drawable.bg_recharge_unselect_night
                }
                else -> {
                    R.drawable.bg_recharge_activity_unselect
                }
            }
        )
        // Assigning flags replaces every other paint flag with strike-through alone.
        viewNormalMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        // toInt truncates, so an original price of 29.9 shows as 29元.
        viewNormalMoney.text = "${item.normalMoney.toInt()}元"
        viewTitle.text = item.name
        if (TextUtils.isEmpty(item.giveDesc)) {
            viewFavoriteTip.gone()
        } else {
            viewFavoriteTip.text = item.giveDesc
            viewFavoriteTip.visible()
        }
        // Whole amounts drop the decimal: 30.0 shows as 30, while 12.5 keeps its fraction and
        // shows as 12.5.
        val viewFinallyTotalFee = if (item.finalMoney - item.finalMoney.toInt() > 0.0) {
            item.finalMoney.toString()
        } else {
            item.finalMoney.toInt().toString()
        }
        viewFinalMoney.text = viewFinallyTotalFee

        // The per-day line is hidden when longDesc is null or empty, and its text is set only when
        // it is shown.
        if (TextUtils.isEmpty(item.longDesc)) {
            viewDayMoney.gone()
        } else {
            viewDayMoney.text = item.longDesc
            viewDayMoney.visible()
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_item_activity_recharge_vip
    }

    override fun onItemClick(v: View, position: Int, item: RechargeEntity) {
        super.onItemClick(v, position, item)
        // Same event and keys as the amount rows: s0 is one of two source labels chosen by
        // callBack.isEnabled, s1 the code and d0 the final money. The report is sent before
        // onPageChanged.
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

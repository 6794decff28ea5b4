/*
 * Binds one daily-sign cell through ItemSignBinding. It sets the day text and the count, and makes
 * the coupon icon invisible (its space is kept) when coupons is null or empty. It picks left and
 * right connector colors from the sign state and the select flag. Cell 0 anchors its left line to
 * im_gold and cell 6 anchors its right line, each with a 2dp-rounded background; other cells set
 * that constraint to 0, the ConstraintLayout parent id.
 */
package com.melronia.fsn.ui.activity.sign

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ItemSignBinding
import com.melronia.fsn.mvp.model.entity.DailySignListEntity

class DailySignBinder : BaseBindingItemBinder<DailySignListEntity.DailySignBean, ItemSignBinding>() {

    /**
     * Parsed once per binder instance and reused for every bind.
     */
    private val selectedColor = "#FFBB36".toColorInt()
    private val unselectedColor = "#eeeeee".toColorInt()

    override fun getViewLayoutId(): Int {
        return R.layout.item_sign
    }

    override fun convert(holder: BaseViewHolder, item: DailySignListEntity.DailySignBean, position: Int, payloads: MutableList<Any>?) {
        super.convert(holder, item, position, payloads)
        val binding = holder.binding as ItemSignBinding
        binding.tvDay.text = item.day_desc
        binding.tvCount.text = item.count.toString()
        binding.imCoupon.isInvisible = item.coupons.isNullOrEmpty()
        val leftBgColor: Int
        val rightBgColor: Int
        // Finished and selected gives a selected left and an unselected right. Finished but not
        // selected gives selected on both sides. Not finished gives unselected on both sides.
        when {
            item.hasFinishSign() -> if (item.select) {
                leftBgColor = selectedColor
                rightBgColor = unselectedColor
            } else {
                leftBgColor = selectedColor
                rightBgColor = selectedColor
            }
            else -> {
                leftBgColor = unselectedColor
                rightBgColor = unselectedColor
            }
        }
        binding.tvLeftLine.layoutParams = (binding.tvLeftLine.layoutParams as ConstraintLayout.LayoutParams).also {
            // The constraint is reassigned on every bind, so a recycled cell that was at position
            // 0 loses its im_gold anchor.
            it.leftToLeft = if (position == 0) {
                binding.tvLeftLine.setBackground(leftBgColor, 2.dpToPx().toFloat())
                R.id.im_gold
            } else 0
        }
        binding.tvRightLine.layoutParams = (binding.tvRightLine.layoutParams as ConstraintLayout.LayoutParams).also {
            it.rightToRight = if (position == 6) {
                binding.tvRightLine.setBackground(rightBgColor, 2.dpToPx().toFloat())
                R.id.im_gold
            } else 0
        }
        // Every cell, at an edge or not, runs these color-only calls. This is where middle cells
        // get their line colors.
        binding.tvLeftLine.setBackground(*intArrayOf(leftBgColor))
        binding.tvRightLine.setBackground(*intArrayOf(rightBgColor))
        // The day text uses selectedColor when the cell is selected or finished, and color_999999
        // otherwise.
        binding.tvDay.setTextColor(if (item.select || item.hasFinishSign())
            selectedColor else mContextOnItemBinder.getResColor(R.color.color_999999))
        // The indicator follows the left line's color.
        binding.signIndicator.setBackground(*intArrayOf(leftBgColor))
    }
}

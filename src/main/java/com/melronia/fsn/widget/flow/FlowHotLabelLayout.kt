/*
 * Turns a list of Menu entries into rounded TextView labels and lays them out left to right,
 * starting a new row whenever the next label would pass the right padding edge. onMeasure and
 * onLayout run the same wrapping walk over the measured widths, so they must stay in step or
 * labels would land outside the measured height. Clicks go to whatever listener is held when the
 * label is tapped.
 */
package com.melronia.fsn.widget.flow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays the hot search words out in rows that wrap; highlighted words stand out in red.
 */
class FlowHotLabelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    class Menu(val menuName: String) {
        /**
         * Read only in setData, so it has to be set before the list is passed in.
         */
        var highlighted: Boolean = false
    }

    private var listener: ((Menu) -> Unit)? = null
    /**
     * Gap in pixels used both between labels in a row and between rows.
     */
    private val spacing = (10 * resources.displayMetrics.density).toInt()

    fun setListener(listener: ((Menu) -> Unit)?) {
        this.listener = listener
    }

    fun setData(menus: List<Menu>) {
        // Every call replaces all labels; earlier ones are removed first.
        removeAllViews()
        val padH = (12 * resources.displayMetrics.density).toInt()
        val padV = (6 * resources.displayMetrics.density).toInt()
        menus.forEach { menu ->
            val label = TextView(context)
            label.text = menu.menuName
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            label.setPadding(padH, padV, padH, padV)
            label.setTextColor(if (menu.highlighted) Color.parseColor("#F54949") else Color.parseColor("#333333"))
            label.background = GradientDrawable().apply {
                cornerRadius = 100f
                setColor(if (menu.highlighted) Color.parseColor("#FFECEC") else Color.parseColor("#F5F5F5"))
            }
            // The listener is read at click time, so setListener works before or after setData.
            label.setOnClickListener { listener?.invoke(menu) }
            addView(label)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // AT_MOST with the inner width keeps any label no wider than one row.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            // x > 0 keeps the first label of a row on that row even when it fills it. E.g. with
            // maxWidth 300, spacing 10 and labels 120 wide, x goes 0, 130, 260; the third needs
            // 380 > 300 and starts the next row.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The width is always the full width given; the height is the last row's bottom plus
        // vertical padding, fitted to the spec by resolveSize.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Same wrap test as onMeasure, with the inner width taken from the bounds given.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}

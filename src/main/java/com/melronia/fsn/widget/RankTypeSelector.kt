/*
 * Configures a horizontal, vertically centred row for rank-type tabs. It holds three fixed labels,
 * an optional Int callback, the chosen index, and paired colour and text-size values for the
 * selected and unselected states.
 */
package com.melronia.fsn.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.getResColor
import com.melronia.ad.R
import com.velnodex.base.config.AppGlobals

class RankTypeSelector(private val mContext: Context, set: AttributeSet?) : LinearLayout(mContext, set) {

    var selectCallBack: ((Int) -> Unit)? = null
    /**
     * Starts at 0, the first entry of dataList.
     */
    var chooseIndex: Int = 0

    /**
     * Converted from dp to pixels once, when the view is constructed.
     */
    private val paddingPx = dpToPx(15)
    private val selectedColor = AppGlobals.getAppContext().getResColor(R.color.white)
    /**
     * ARGB hex: the alpha 0x8c is 140 of 255, so this is white at about 55% opacity.
     */
    private val unselectedColor = Color.parseColor("#8cFFFFFF")

    private val selectedTextSize = 18f
    private val unselectedTextSize = 14f

    val dataList: List<String> = listOf("畅销榜", "新书榜", "人气榜")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

}

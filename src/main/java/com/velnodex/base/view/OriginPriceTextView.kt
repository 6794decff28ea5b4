/*
 * Draws its text with a strikethrough, as for an original price next to a current one.
 */
package com.velnodex.base.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.dalreto.base.ui.widget.shape.ShapeTextView

class OriginPriceTextView @JvmOverloads constructor(context: Context, set: AttributeSet?)
    :ShapeTextView(context,set,0) {

    init {
        paint ?.let {
            // Assigning flags replaces every flag the paint already had, so anti-aliasing is
            // switched back on right after.
            it.flags = Paint.STRIKE_THRU_TEXT_FLAG
            it.isAntiAlias = true
        }
    }
}

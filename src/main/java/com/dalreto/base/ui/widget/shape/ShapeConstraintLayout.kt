/*
 * ConstraintLayout that holds the ShapeView radius, background colour, stroke and orientation
 * state, and installs a given GradientDrawable as its background. enablePlus sets isEnabled
 * directly.
 */
package com.dalreto.base.ui.widget.shape

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ShapeConstraintLayout @SuppressLint("CustomViewStyleable") constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(mContext, attrs), ShapeView {

    override var isEnablePlus: Boolean = true
    override fun enablePlus(enabled: Boolean) {
        isEnabled = enabled
    }

    override var radius: FloatArray = floatArrayOf()
    override var bgColors: IntArray = intArrayOf()
    override var disableBgColors: IntArray = intArrayOf()
    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }

    override var strokeColor: Int = 0
    override var disableStrokeColor: Int = 0
    override var stroke: Int = 0
    override var spOrientation: Int = 0


    /**
     * Runs after every property initializer above, so initAttrs writes into fields that already
     * hold their defaults and are not reset afterwards.
     */
    init {
        initAttrs(attrs)
    }

}

/*
 * A FrameLayout that also takes the ShapeView role. It holds the state fields that interface
 * declares (corner radii, enabled and disabled background colors, stroke width and colors,
 * orientation) and hands most calls to the interface's default bodies through super<ShapeView>.
 * Construction ends by passing the XML attributes to initAttrs.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeFrameLayout @JvmOverloads constructor(
    override val mContext: Context,
    attr: AttributeSet?
) : FrameLayout(mContext, attr), ShapeView {

    /**
     * Starts true, and enablePlus below leaves it as is.
     */
    override var isEnablePlus: Boolean = true

    /**
     * Changes only the framework enabled flag of this view.
     */
    override fun enablePlus(enable: Boolean) {
        isEnabled = enable
    }

    override fun initAttrs(attr: AttributeSet?) {
        super<ShapeView>.initAttrs(attr)
    }

    override fun setEnableCanClick(enable: Boolean) {
        super<ShapeView>.setEnableCanClick(enable)
    }

    override fun setEnabledPlus(value: Boolean) {
        super<ShapeView>.setEnabledPlus(value)
    }

    override fun otherAttr(typedArray: TypedArray) {
        super<ShapeView>.otherAttr(typedArray)
    }

    /**
     * Empty arrays and zeros are the starting values until attributes or setters replace them.
     */
    override var radius: FloatArray = FloatArray(0)
    override var bgColors: IntArray = IntArray(0)
    override var disableBgColors: IntArray = IntArray(0)
    override var strokeColor: Int = 0
    override var disableStrokeColor: Int = 0
    override var stroke: Int = 0
    override var spOrientation: Int = 0

    // Runs after the properties above have their defaults
    init {
        // If initAttrs sets any of the fields above, moving this block above them would let their
        // initializers overwrite what it read.
        initAttrs(attr)
    }

    override fun setDisableBackground(vararg colors: Int) {
        super<ShapeView>.setDisableBackground(*colors)
    }

    override fun setEnableBackground(vararg colors: Int) {
        super<ShapeView>.setEnableBackground(*colors)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        // Property assignment resolves to View.setBackground(Drawable), not to the ShapeView
        // setBackground overloads, which take ints or arrays.
        background = gradientDrawable
    }

    override fun setBackground(shape: Int, stroke: Float) {
        super<ShapeView>.setBackground(shape, stroke)
    }

    override fun setBackground(shape: Int, stroke: FloatArray, vararg colors: Int) {
        super<ShapeView>.setBackground(shape, stroke, *colors)
    }

    override fun setBackground(radius: FloatArray, vararg colors: Int) {
        super<ShapeView>.setBackground(radius, *colors)
    }

    override fun setBackground(vararg colors: Int) {
        super<ShapeView>.setBackground(*colors)
    }

}

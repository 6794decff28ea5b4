/*
 * A NestRadioGroup that also takes the ShapeView role. It holds that interface's shape state
 * (radii, enabled and disabled colors, stroke width and colors, orientation) and forwards the
 * styling and enable calls to ShapeView's default bodies with super<ShapeView>. The XML attributes
 * reach initAttrs once the fields have their defaults, and setNativeBackground installs a finished
 * GradientDrawable.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import com.dalreto.base.ui.widget.NestRadioGroup

class ShapeRadioGroup @JvmOverloads constructor(override val mContext: Context, attr: AttributeSet?) :
    NestRadioGroup(mContext, attr), ShapeView {

    /**
     * Initially true, and enablePlus below never changes it.
     */
    override var isEnablePlus: Boolean = true

    override fun enablePlus(enable: Boolean) {
        // Only the framework enabled flag is set here.
        isEnabled = enable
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
     * Zero values and empty arrays until the attributes or setters change them.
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
        // Placed after the field initializers; above them, any field set by initAttrs would be
        // overwritten when its initializer ran.
        initAttrs(attr)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        // Assignment goes to View.setBackground(Drawable), not to the ShapeView overloads that
        // take colors or arrays.
        background = gradientDrawable
    }

    override fun setBackground(shape: Int, stroke: Float) {
        super<ShapeView>.setBackground(shape, stroke)
    }

    override fun setBackground(shape: Int, stroke: FloatArray, vararg colors: Int) {
        super<ShapeView>.setBackground(shape, stroke, *colors)
    }

    override fun setEnableBackground(vararg colors: Int) {
        super<ShapeView>.setEnableBackground(*colors)
    }

    override fun setDisableBackground(vararg colors: Int) {
        super<ShapeView>.setDisableBackground(*colors)
    }

    override fun setBackground(radius: FloatArray, vararg colors: Int) {
        super<ShapeView>.setBackground(radius, *colors)
    }

    override fun setBackground(vararg colors: Int) {
        super<ShapeView>.setBackground(*colors)
    }
}

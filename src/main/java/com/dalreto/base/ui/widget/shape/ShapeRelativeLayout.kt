/*
 * A RelativeLayout that also takes the ShapeView role. It keeps the radii, background colors,
 * stroke and orientation fields the interface declares, and forwards its styling and enable calls
 * to the ShapeView default methods through super<ShapeView>. After the fields get their defaults,
 * construction gives the XML attributes to initAttrs. Only enablePlus and setNativeBackground work
 * on the view itself.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

class ShapeRelativeLayout @JvmOverloads constructor(
    override val mContext: Context,
    attr: AttributeSet?
) : RelativeLayout(mContext, attr), ShapeView {

    /**
     * True to begin with; enablePlus sets isEnabled, not this.
     */
    override var isEnablePlus: Boolean = true

    override fun enablePlus(enable: Boolean) {
        // Touches just the framework enabled flag.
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
     * Empty arrays and zeros until the attributes or setters replace them.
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
        // Must follow the field declarations; otherwise their initializers would run later and
        // undo anything initAttrs stored in them.
        initAttrs(attr)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        // Calls View.setBackground(Drawable), replacing the previous background, rather than any
        // ShapeView overload.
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

    override fun setEnableBackground(vararg colors: Int) {
        super<ShapeView>.setEnableBackground(*colors)
    }

    override fun setDisableBackground(vararg colors: Int) {
        super<ShapeView>.setDisableBackground(*colors)
    }
}

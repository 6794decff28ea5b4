/*
 * A LinearLayout that also takes the ShapeView role. It keeps the radii, background colors, stroke
 * and orientation fields that interface declares, and passes almost every call to the interface
 * defaults through super<ShapeView>. Construction finishes by giving the XML attributes to
 * initAttrs. Only enablePlus and setNativeBackground act on the view directly.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

class ShapeLinearLayout @JvmOverloads constructor(
    override val mContext: Context,
    attr: AttributeSet?
) : LinearLayout(mContext, attr), ShapeView {

    /**
     * Starts true; enablePlus does not write it.
     */
    override var isEnablePlus: Boolean = true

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
     * Empty arrays and zeros hold until attributes or setters replace them.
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
        // Declared after the fields so that their initializers have run first; if initAttrs writes
        // any field, an earlier block would have its values reset.
        initAttrs(attr)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        // Resolves to View.setBackground(Drawable) and replaces whatever background the view had
        // before.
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

    override fun enablePlus(enable: Boolean) {
        // Flips only the framework enabled flag.
        isEnabled = enable
    }


    override fun setEnableBackground(vararg colors: Int) {
        super<ShapeView>.setEnableBackground(*colors)
    }

    override fun setDisableBackground(vararg colors: Int) {
        super<ShapeView>.setDisableBackground(*colors)
    }

}

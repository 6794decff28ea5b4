/*
 * Shape text view that, besides the shared ShapeView background properties, reads enabled and
 * disabled text and text colours from the ShapeView styleable. It swaps them whenever the enabled
 * state is set through setEnableCanClick.
 */
package com.dalreto.base.ui.widget.shape

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalreto.base.R

/**
 * 同时支持textview drawable和点击
 */
class Shape2TextView @SuppressLint("CustomViewStyleable") constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) :
    AppCompatTextView(mContext, attrs), ShapeView {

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
    var textEnableColor: Int = 0
    var textDisableColor: Int = 0
    var disableText: String? = null
    var enableText: String? = null
    override var isEnablePlus: Boolean = true

    /**
     * Declared after the property initializers, so they have already run before initAttrs; placed
     * earlier, the initializers below it would overwrite values read here.
     */
    init {
        initAttrs(attrs)
    }

    override fun otherAttr(typedArray: TypedArray) {
        textEnableColor = typedArray.getColor(R.styleable.ShapeView_sp_color, 0)
        textDisableColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_color, 0)
        disableText =
            typedArray.getString(R.styleable.ShapeView_sp_disable_text)
        enableText = typedArray.getString(R.styleable.ShapeView_sp_enable_text)
        // Applies the state text and colour once, right after the attributes are read.
        setEnableCanClick(isEnablePlus)
    }

    override fun setEnableCanClick(enabled: Boolean) {
        super.setEnableCanClick(enabled)
        // Text is swapped only when both strings are set; with either missing the current text is
        // kept.
        if (disableText != null && enableText != null) text = if (enabled) {
            enableText
        } else {
            disableText
        }
        if (enabled) {
            // A colour of 0 means unset, so a fully transparent colour cannot be applied and the
            // current colour is kept.
            if (textEnableColor != 0) {
                setTextColor(textEnableColor)
            }
        } else {
            if (textDisableColor != 0) {
                setTextColor(textDisableColor)
            }
        }

    }


}

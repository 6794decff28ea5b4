/*
 * Supplies, as default interface methods, the shape-background logic for views that implement it.
 * initAttrs reads ShapeView XML attributes into the implementer's properties, and every
 * setBackground overload funnels into the three-argument one, which builds a fresh
 * GradientDrawable and passes it to setNativeBackground. isEnablePlus is the shared switch that
 * picks bgColors or disableBgColors, and strokeColor or disableStrokeColor, at draw time. The
 * setters that only store colours do not redraw, so new colours appear on the next
 * setEnableCanClick or setEnabledPlus call.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dalreto.base.R

/**
 * shape view
 */
interface ShapeView {

    /**
     * Used to obtain the styled attributes in initAttrs.
     */
    val mContext: Context
    /**
     * Eight values, an x and y radius per corner, in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    var radius: FloatArray

    /**
     * 默认 渐变背景 颜色
     */
    var bgColors: IntArray

    /**
     * enable =false 时背景颜色
     */
    var disableBgColors: IntArray

    //边框颜色
    var strokeColor: Int

    //enable =false 边框颜色
    var disableStrokeColor: Int

    /**
     * Border width in pixels; 0 means no border is drawn at all.
     */
    var stroke: Int

    /**
     * 背景渐变方向
     */
    var spOrientation: Int

    /**
     * 是否能用
     */
    var isEnablePlus: Boolean

    /**
     * 给不同的View 设置背景 包含控制 enabled
     */
    fun setNativeBackground(drawable: GradientDrawable)

    /**
     * Called by setEnabledPlus before the background is rebuilt; setEnableCanClick alone does not
     * call it.
     */
    fun enablePlus(enable: Boolean)

    /**
     * 初始化属性
     */
    fun initAttrs(attrs: AttributeSet?) {

        // With null attrs nothing is read and no background is applied, so the properties keep the
        // implementer's initial values.
        attrs?.let {

            with(mContext.obtainStyledAttributes(it, R.styleable.ShapeView)) {
                spOrientation = getInt(R.styleable.ShapeView_orientation, 0)
                val bgColor = this.getColor(R.styleable.ShapeView_sp_background, 0)
                val bgColorStart = this.getColor(R.styleable.ShapeView_sp_background_start, 0)
                val bgColorEnd = this.getColor(R.styleable.ShapeView_sp_background_end, 0)
                val corners = this.getDimension(R.styleable.ShapeView_sp_radius, 0f)

                val shapeContentBgDisableColor = this.getColor(R.styleable.ShapeView_sp_disable_background, 0)
                val shapeContentBgDisableColorStart = this.getColor(R.styleable.ShapeView_sp_disable_background_start, 0)
                val shapeContentBgDisableColorEnd = this.getColor(R.styleable.ShapeView_sp_disable_background_end, 0)

                isEnablePlus = this.getBoolean(R.styleable.ShapeView_sp_enable, true)

                strokeColor = this.getColor(R.styleable.ShapeView_sp_stroke_color, 0)
                disableStrokeColor = this.getColor(R.styleable.ShapeView_sp_disable_stroke_color, 0)
                stroke = this.getDimension(R.styleable.ShapeView_sp_stroke, 0F).toInt()

                val rTop = this.getDimension(R.styleable.ShapeView_sp_radius_top_left, 0f)
                val lTop = this.getDimension(R.styleable.ShapeView_sp_radius_top_right, 0f)
                val lBottom = this.getDimension(R.styleable.ShapeView_sp_radius_bottom_right, 0f)
                val rBottom = this.getDimension(R.styleable.ShapeView_sp_radius_bottom_left, 0f)
                // Runs before recycle so implementers can read their own attributes from the same
                // TypedArray; they must not keep it afterwards.
                otherAttr(this)
                this.recycle()

                // Any non-zero per-corner radius overrides sp_radius entirely, and unset corners
                // stay square: top_left 8 with the rest 0 gives [8,8,0,0,0,0,0,0].
                if (rTop != 0f || lTop != 0f || rBottom != 0f || lBottom != 0f) {
                    radius = floatArrayOf(
                        rTop, rTop,
                        lTop, lTop,
                        lBottom, lBottom,
                        rBottom, rBottom,
                    )
                } else {
                    radius = floatArrayOf(corners, corners, corners, corners, corners, corners, corners, corners)
                }
                // 如果设置背景 渐变背景无效
                bgColors = if (bgColor != 0) {
                    // One colour means a solid fill. A solid value of 0 counts as unset, so with
                    // no colours given at all the pair [0, 0] is used.
                    intArrayOf(bgColor)
                } else {
                    intArrayOf(bgColorStart, bgColorEnd)
                }
                // enable =false 时背景
                disableBgColors = if (shapeContentBgDisableColor != 0) {
                    intArrayOf(shapeContentBgDisableColor)
                } else {
                    intArrayOf(shapeContentBgDisableColorStart, shapeContentBgDisableColorEnd)
                }

                // Paints the state chosen by sp_enable, which defaults to true.
                setBackground(spOrientation, radius,
                    *(if (isEnablePlus) bgColors.copyOf() else disableBgColors.copyOf()))
            }
        }
    }

    /**
     * 设置渐变背景
     */
    fun setBackground(vararg colorValues: Int) {
        // Draws with the given colours but does not store them, so a later setEnableCanClick
        // repaints with bgColors or disableBgColors.
        setBackground(spOrientation, radius, *colorValues.copyOf())
    }

    /**
     * 设置 非enable 状态背景
     */
    fun setDisableBackground(vararg colorValues: Int) {
        // Only stored; nothing is redrawn until the enabled state is applied again.
        disableBgColors = colorValues
    }

    /**
     * 设置 enable 状态背景
     */
    fun setEnableBackground(vararg colorValues: Int) {
        bgColors = colorValues
    }

    /**
     * Records the state and repaints with that state's colours and stroke colour; unlike
     * setEnabledPlus, it skips enablePlus.
     */
    fun setEnableCanClick(enable: Boolean) {
        isEnablePlus = enable

        if (enable) {
            setBackground(spOrientation, radius, *bgColors.copyOf())
        } else {
            setBackground(spOrientation, radius, *disableBgColors.copyOf())
        }
    }

    fun setEnabledPlus(enable: Boolean) {
        // enablePlus runs first, then the repaint.
        enablePlus(enable)
        setEnableCanClick(enable)
    }

    /**
     * No-op hook, called from initAttrs while the TypedArray is still valid.
     */
    fun otherAttr(typedArray: TypedArray) {}

    /**
     * Applies one radius to all four corners without storing it in radius; the colours follow the
     * current enabled state.
     */
    fun setBackground(orientation: Int, radius: Float) =
        setBackground(orientation, floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
            *(if (isEnablePlus) bgColors.copyOf() else disableBgColors.copyOf()))

    fun setBackground(corner: FloatArray, vararg colorValues: Int) = setBackground(spOrientation, corner, *colorValues.copyOf())

    /**
     * 设置背景色
     * @param orientation
     *          渐变色的方向 0 从上到下 1 从左到右 默认0
     * @param corner
     *          圆角半径 自定义每个角的半径
     * @param colorValues
     *          渐变色的背景 只要一个颜色值代表固定背景
     */
    fun setBackground(orientation: Int, corner: FloatArray, vararg colorValues: Int) {
        val gradientDrawable = GradientDrawable()
        // Two or more colours make a linear gradient and one makes a solid fill; with none, the
        // drawable gets no fill.
        if (colorValues.size > 1) {
            // 1 means left to right; every other value, including the default 0, means top to
            // bottom.
            if (orientation == 1) {
                gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.colors = colorValues
        } else if (colorValues.size == 1) {
            gradientDrawable.setColor(colorValues[0])
        }
        if (stroke != 0) {
            // The border colour follows isEnablePlus at draw time, not the colour set passed in.
            gradientDrawable.setStroke(stroke, if (isEnablePlus) strokeColor else disableStrokeColor)
        }
        // GradientDrawable expects eight values here, laid out as in radius.
        gradientDrawable.cornerRadii = corner
        // Each call hands over a new drawable; nothing is reused between calls.
        setNativeBackground(gradientDrawable)
    }
}

/*
 * Adds TextView styling shortcuts: bold toggling, background and text color from either a literal
 * or a color resource, and compound drawables passed to ViewUtils with a fixed position for each
 * method.
 */
package com.dalreto.base.utils.extension

import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.velnodex.base.utils.ViewUtils

/**
 * desc   : TextView扩展方法
 */

//设置文字是否粗体
fun TextView.boldText(isBold: Boolean) {
    this.typeface =
        Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * A Kotlin literal such as 0xFFFF0000 is beyond Int range and is typed Long; toInt keeps the low
 * 32 bits, which gives the ARGB int the view expects.
 */
fun TextView.setBgColor(color: Long) {
    this.setBackgroundColor(color.toInt())
}

fun TextView.setColor(color: Long) {
    this.setTextColor(color.toInt())
}

/**
 * This Int overload treats its argument as a color resource id, not a color value.
 */
fun TextView.setColor(@ColorRes res: Int) {
    this.setTextColor(resources.getColor(res))
}

inline fun TextView.setDrawableLeft(@DrawableRes res: Int) {
    ViewUtils.setTextDrawable(this, res, ViewUtils.POSITION.LEFT)
}

inline fun TextView.setDrawableTop(@DrawableRes res: Int) {
    ViewUtils.setTextDrawable(this, res, ViewUtils.POSITION.TOP)
}

inline fun TextView.setDrawableRight(@DrawableRes res: Int) {
    ViewUtils.setTextDrawable(this, res, ViewUtils.POSITION.RIGHT)
}

inline fun TextView.setDrawableBottom(@DrawableRes res: Int) {
    ViewUtils.setTextDrawable(this, res, ViewUtils.POSITION.BOTTOM)
}

inline fun TextView.setHorizontalTextViewDrawable(@DrawableRes res: Int,@DrawableRes res2: Int) {
    ViewUtils.setDrawables(this, context.getDrawable(res), context.getDrawable(res2))
}

inline fun TextView.setTextColorByResId(@ColorRes resColorId: Int) {
    setTextColor(context.getColorByResId(resColorId))
}

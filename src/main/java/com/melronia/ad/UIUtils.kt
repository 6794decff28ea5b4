/*
 * Reads the display metrics of the given context on each call rather than caching them.
 */
package com.melronia.ad

import android.content.Context

/**
 * Screen sizes for sizing ad slots.
 */
object UIUtils {

    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidthDp(context: Context): Float {
        val metrics = context.resources.displayMetrics
        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density
    }
}

package com.dalreto.base.utils.extension

import android.content.Context
import androidx.annotation.ColorRes

/**
 * The colour of a resource, for callers that pass the context as an argument.
 */
fun getResColor(context: Context, @ColorRes resId: Int) = context.getResColor(resId)

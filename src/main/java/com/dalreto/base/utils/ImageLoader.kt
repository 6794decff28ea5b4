/*
 * Kotlin extensions that load a URL into an ImageView through Glide with optional rounded corners,
 * selected corners or a circle crop. Also provides a blocking bitmap fetch and the dp-to-pixel
 * helper that the rounding relies on.
 */
package com.dalreto.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalreto.base.R
import java.util.concurrent.Future

/**
 * 加载图像
 */
fun ImageView?.display(url: String?, dp: Int = 0, @DrawableRes errorResId: Int = R.mipmap.image_loading) {
    try {
        // An empty or null url, or a null view, starts no request.
        if (TextUtils.isEmpty(url) || this == null) return

        // A dp above 0 rounds all corners by that many dp, converted to pixels.
        if (dp > 0) {
            val options = RequestOptions.bitmapTransform(RoundedCorners(dp.dpToPix(context)))
            Glide.with(context).load(url).placeholder(errorResId).apply(options).into(this)
        } else {
            Glide.with(context).load(url).placeholder(errorResId).into(this)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun ImageView?.displayDirection(url: String?, dp: Int, direction: Int) {
    // Unlike display, this has no empty-url check and sets no placeholder.
    if (this == null) return
    val requestOptions = RequestOptions()
        .centerCrop()
        .transform(GlideRoundTransform(context, dp, direction))
    Glide.with(context).load(url).apply(requestOptions).into(this)
}

fun ImageView?.displayRound(url: String?, @DrawableRes errorResId: Int = R.mipmap.icon_gray) {
    if (TextUtils.isEmpty(url) || this == null) return
    Glide.with(context).load(url).placeholder(errorResId).apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
}

/**
 * 获取内部的 Bitmap
 */
fun loadBimap(context: Context?, url: String?): Bitmap? {
    try {
        val future: Future<Bitmap> = Glide.with(context!!).asBitmap().load(url).submit()
        // get blocks the calling thread until Glide finishes. Any failure, including a null
        // context, is printed and yields null.
        return future.get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * dp to pixels with the density of the given context, rounded to the nearest pixel.
 */
fun Int.dpToPix(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

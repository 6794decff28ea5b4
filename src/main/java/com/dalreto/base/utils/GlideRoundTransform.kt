/*
 * Glide bitmap transformation that center-crops an image to the target size and then rounds its
 * corners, optionally only some of them. transform center-crops, and roundCrop paints the crop
 * through a BitmapShader as a rounded rectangle. It then squares off each corner whose bit is
 * clear in direction by repainting a radius-sized block there, so a direction of 0 keeps all four
 * corners round. equals, hashCode and updateDiskCacheKey all use radius and direction, so Glide
 * caches one result per combination.
 */
package com.dalreto.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 圆角
 */
class GlideRoundTransform(context: Context, dp: Int, var direction: Int) : BitmapTransformation() {
    /**
     * Pixels, converted once from dp with the constructor's context.
     */
    var radius: Int = dp.dpToPix(context)
    /**
     * Corner bits combined into direction: LEFT_TOP or RIGHT_TOP gives 0x03, which rounds only the
     * top corners.
     */
    private val LEFT_TOP = 0x01
    private val RIGHT_TOP = 0x02
    private val LEFT_BOTTOM = 0x04
    private val RIGHT_BOTTOM = 0x08

    /**
     * Java callers get (context) and (context, dp); both use direction 0, so all corners are
     * round.
     */
    @JvmOverloads
    constructor(context: Context, dp: Int = 4) : this(context, dp, 0)

    /**
     * Each clip helper repaints a margin-by-margin square at its corner through the shader paint,
     * so the source pixels cover the area cut away by the rounded rect.
     */
    private fun clipBottomLeft(canvas: Canvas, paint: Paint, margin: Int, width: Int, height: Int) {
        val rect = Rect(0, height - margin, margin, height)
        canvas.drawRect(rect, paint)
    }

    private fun clipBottomRight(canvas: Canvas, paint: Paint, margin: Int, width: Int, height: Int) {
        val rect = Rect(width - margin, height - margin, width, height)
        canvas.drawRect(rect, paint)
    }

    private fun clipTopLeft(canvas: Canvas, paint: Paint, margin: Int, width: Int, height: Int) {
        val rect = Rect(0, 0, margin, margin)
        canvas.drawRect(rect, paint)
    }

    private fun clipTopRight(canvas: Canvas, paint: Paint, margin: Int, width: Int, height: Int) {
        val rect = Rect(width - margin, 0, width, margin)
        canvas.drawRect(rect, paint)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null

        // ARGB_4444 keeps an alpha channel, so rounded-off corners stay transparent. A pooled
        // bitmap of the same size is reused when one is available.
        var result = pool.get(source.width, source.height, Bitmap.Config.ARGB_4444)
        if (result == null) {
            result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_4444)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        // Result and source have the same size, so the shader maps pixels one to one.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        if (direction != 0) {
            // Infix and binds tighter than !=, so each test asks whether that corner's bit is
            // clear.
            if (direction and LEFT_TOP != LEFT_TOP) {
                clipTopLeft(canvas, paint, radius, source.width, source.height)
            }
            if (direction and RIGHT_TOP != RIGHT_TOP) {
                clipTopRight(canvas, paint, radius, source.width, source.height)
            }
            if (direction and LEFT_BOTTOM != LEFT_BOTTOM) {
                clipBottomLeft(canvas, paint, radius, source.width, source.height)
            }
            if (direction and RIGHT_BOTTOM != RIGHT_BOTTOM) {
                clipBottomRight(canvas, paint, radius, source.width, source.height)
            }
        }

        return result
    }

    override fun equals(o: Any?): Boolean {
        // Must agree with hashCode and the disk cache key, which use the same two fields.
        return o is GlideRoundTransform && radius == o.radius && direction == o.direction
    }

    override fun hashCode(): Int {
        return Util.hashCode(1847722887, Util.hashCode(radius, Util.hashCode(direction)))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first makes the bitmap outWidth by outHeight before rounding. roundCrop returns
        // null only for null input, so the assertion holds for the cropped bitmap.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight))!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Each int is written as four big-endian bytes after the ID, so changing radius or
        // direction changes the key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
        messageDigest.update(ByteBuffer.allocate(4).putInt(direction).array())
    }

    companion object {
        private const val ID = "com.demo.base.utils.ImageLoader.GlideRoundTransform"

        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}

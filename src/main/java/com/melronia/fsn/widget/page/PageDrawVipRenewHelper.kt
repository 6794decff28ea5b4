/*
 * Draws a reader page that prompts renewal of a lapsed membership: wrapped title and body text, an
 * urge button, a recover button with a help line, an auto-buy row and a bookmark icon. Each helper
 * draws onto the caller's Canvas and chooses day or night bitmaps from ReaderConfig's night flag.
 * drawRenewText returns the y position where it stopped. drawRecoverRow and drawAutoBuyRow write
 * new top and bottom values into the RectF objects passed to them, so callers see the moved
 * rectangles afterwards. Bitmaps are decoded from resources on every call.
 */
package com.melronia.fsn.widget.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import app.privacy.PrefsStore
import app.privacy.ScreenUtils2
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.getResColor
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo
import com.velnodex.reader.R
import app.reader.ReaderConfig
import kotlin.math.abs

/**
 * Lazy, so dpToPx runs on first access and the pixel value is then reused.
 */
val marginV: Int by lazy { dpToPx(25) }
/**
 * The target pixel width that drawUrgeButton scales its button bitmap to.
 */
val buttonSize: Int by lazy { dpToPx(120) }

// 将文本按字符来分割
fun splitText(text: String, paint: Paint, maxWidth: Int): MutableList<String> {
    // breakText counts how many leading characters fit in maxWidth, and that one count sets the
    // size of every chunk. Chunks are therefore equal in character count, not in measured width.
    // Example: 25 characters with a count of 10 give chunks [0,10) and [10,20), then a remainder
    // of 5.
    val list = mutableListOf<String>()
    val onePartCharCount = paint.breakText(text, true, maxWidth.toFloat(), null)
    var index = 0
    while (text.length - index * onePartCharCount > onePartCharCount) {
        index++
        list.add(text.substring((index - 1) * onePartCharCount, onePartCharCount * index))
    }

    // Adds the tail that the loop leaves behind. For text of exactly 20 characters with a count of
    // 10, the loop stops after one chunk and this adds the second 10. Empty text returns an empty
    // list.
    if (text.length > index * onePartCharCount) {// 补充余下的字符
        list.add(text.substring(if (index == 0) index else index * onePartCharCount))
    }

    return list
}

/**
 * Scales uniformly by ratio and recycles the source bitmap, so callers must not use the bitmap
 * they passed in after this call. A null input returns null.
 */
private fun scaleBitmap(bitmap: Bitmap?, ratio: Float): Bitmap? {
    if (null == bitmap) return null
    val h = bitmap.height
    val w = bitmap.width
    val matrix = Matrix().apply {
        postScale(ratio, ratio)
    }
    val scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
    if (!bitmap.isRecycled) {
        bitmap.recycle() // 释放原图的内存
    }
    return scaleBitmap
}

/**
 * Copies only colour and style from the source paint, then sets the new size, a bold face derived
 * from the source typeface, and antialiasing. Other attributes, such as alignment, keep Paint's
 * defaults.
 */
fun copyBoldPaint(paint: Paint, newTextSize: Int, isBold: Boolean = true): Paint {
    val result = Paint()
    result.apply {
        color = paint.color
        textSize = newTextSize.toFloat()
        style = paint.style
        typeface = Typeface.create(paint.typeface, Typeface.BOLD)
        isAntiAlias = true
    }
    return result
}

fun getAutoBuyIconRes(): Int {
    // Auto-buy counts as on whenever the stored cancel flag reads false. The result picks one of
    // four icons: checked or unchecked, for day or night.
    val autoBuy = !PrefsStore.getInstance().getBoolean("cancel_auto_buy_chapter")
    val isNightMode = ReaderConfig.getInstance().isNight
    if (isNightMode) {
        return if (autoBuy) R.mipmap.ic_select_night else R.mipmap.ic_unchecked_night
    } else {
        return if (autoBuy) R.mipmap.ic_select else R.mipmap.ic_unchecked
    }
}

// 绘制催更按钮
fun drawUrgeButton(canvas: Canvas, rechargeRect: RectF, info: UrgeMoreInfo?) {
    // With no info, nothing is drawn.
    if (null == info) return
    val bitmapButton = BitmapFactory.decodeResource(
        AppConfig.getInstance().context.resources,
        if (ReaderConfig.getInstance().isNight) R.mipmap.ic_urgebutton_night else R.mipmap.ic_urgebutton
    )
    // The ratio maps the bitmap to buttonSize pixels wide. For example, a 240 px bitmap with a 360
    // px buttonSize gives 1.5. The scaled bitmap's top-left corner is placed at the rectangle's
    // top-left corner.
    canvas.drawBitmap(
        scaleBitmap(
            bitmapButton,
            1f * buttonSize / bitmapButton.width.toFloat()
        ),
        rechargeRect.left,
        rechargeRect.top,
        null
    )
    // The label depends on whether the user has already urged.
    val tip = if (info.hasUrge) "已催" else "催更"
    val urgePaint = Paint().apply {
        color = AppConfig.getInstance().context.getResColor(R.color.white)
        textAlign = Paint.Align.CENTER
        textSize = dpToPx(24).toFloat()
        isAntiAlias = true
        isSubpixelText = true
    }
    // With CENTER alignment, x is the horizontal middle of rechargeRect. The baseline sits 60dp
    // below the rectangle's top.
    canvas.drawText(
        tip, rechargeRect.width() / 2 + rechargeRect.left,
        rechargeRect.top + dpToPx(60), urgePaint
    )

    val countTip = "${info.urgeCount}次"
    val countPaint = Paint().apply {
        color = AppConfig.getInstance().context.getResColor(R.color.white)
        textAlign = Paint.Align.CENTER
        textSize = dpToPx(12).toFloat()
        isAntiAlias = true
        isSubpixelText = true
    }
    // Adding 3dp before halving shifts the count 1.5dp right of centre. Its baseline sits 20dp
    // below the label's baseline.
    canvas.drawText(
        countTip, (rechargeRect.width() + dpToPx(3)) / 2 + rechargeRect.left,
        rechargeRect.top + dpToPx(60) + dpToPx(20), countPaint
    )
}

fun drawRenewText(
    textPaint: TextPaint,
    titlePaint: Paint,
    mPaySubTextPaint: Paint,
    startX: Int,
    screenWidth: Int,
    title: String,
    canvas: Canvas
): Float {
    // 标题
    val bodyPaint = copyBoldPaint(textPaint, ScreenUtils2.dpToPx(16f))
    // The title uses bold 24dp and the body uses bold 16dp, both copied from the paints passed in.
    val newTitlePaint = copyBoldPaint(titlePaint, ScreenUtils2.dpToPx(24f))
    // 行间距，为字体大小的 5/3 倍
    val lineSpacingForTitle =
        newTitlePaint.textSize * 5 / 3
    // Line pitch is 5/3 of the text size. For example, a 24 px title gives 40 px between
    // baselines.
    val lineSpacingForContent =
        bodyPaint.textSize * 5 / 3
    // 标题最后一行与正文之间的间距
    val startYForTitle = ScreenUtils2.dpToPx(54f)
    // preHeight is the baseline y of the next line to draw. It starts 90dp down and moves forward
    // after every line.
    var preHeight = ScreenUtils2.dpToPx(90f).toFloat()
    val titleParts = splitText(
        title,
        newTitlePaint,
        (screenWidth - ScreenUtils2.dpToPx(20f))
    ) // 每行多少个字
    // Title lines are drawn 10dp right of startX and split at screenWidth minus 20dp. The last
    // title line adds the 54dp gap instead of the normal line pitch.
    titleParts.forEachIndexed { index, s ->
        canvas.drawText(s, startX + ScreenUtils2.dpToPx(10f).toFloat(), preHeight, newTitlePaint)
        if (index == titleParts.size - 1) {
            preHeight += startYForTitle
        } else {
            preHeight += lineSpacingForTitle
        }
    }
    val content = "您的特惠连续包月已中断，请重新开启自动续费，继续享受会员权益"
    // The body is split at the full screenWidth, starting from startX, with no margin.
    val tips = splitText(content, bodyPaint, screenWidth)
    val textWidth = bodyPaint.measureText("一")
    // The number of single-character widths that fit on one line. For example, 1080 px / 48 px
    // gives 22.
    val perLineTextCount = (screenWidth.toFloat() / textWidth).toInt()
    tips.forEach { txt ->
        var text = txt.replace("\n", "").trim()
        val textCount = text.length
        val valueWidth = textCount * textWidth
        bodyPaint.alpha = 255
        // Lines within two characters of full (20 to 22 in the example) are justified. The
        // leftover width is divided among the gaps between characters: 21 characters of 48 px give
        // (1080 − 1008) / 20 = 3.6 px per gap. Each glyph is placed as if it were textWidth wide.
        when (textCount) {
            perLineTextCount - 1, perLineTextCount - 2, perLineTextCount -> {
                // 需要补充空格
                val spaceWidth =
                    (screenWidth.toFloat() - valueWidth) / (textCount - 1)
                // 绘制指定间距文字
                var left = startX.toFloat()
                for (item in text.indices) {
                    canvas.drawText(text[item].toString(), left, preHeight, bodyPaint)
                    left = left + textWidth + spaceWidth
                }

            }
            else -> {
                // Shorter lines, typically the last one, are drawn as a single run with no added
                // spacing.
                canvas.drawText(text, startX.toFloat(), preHeight, bodyPaint)
            }
        }
        preHeight += lineSpacingForContent

    }
    // An extra 10dp gap separates the body from the sub-text line drawn with mPaySubTextPaint.
    preHeight += ScreenUtils2.dpToPx(10f)
    val subText = "特惠会员只能在签约期间使用哦～"
    canvas.drawText(subText, startX.toFloat(), preHeight, mPaySubTextPaint)
    // Returns the sub-text baseline, which is the lowest y this function drew at.
    return preHeight
}

// 绘制 自动购买下一章
fun drawAutoBuyRow(
    canvas: Canvas,
    centerYHeight: Float,
    mPayTextPaint: Paint,
    screenWidth: Int,
    rechargeRect: RectF,
    rechargeSubRect: RectF
) {
    val tempRect = Rect()
    // Moves rechargeSubRect to sit centerYHeight below rechargeRect's bottom and makes it 40dp
    // tall. Its left and right edges are left unchanged.
    rechargeSubRect.top =
        rechargeRect.bottom + centerYHeight
    rechargeSubRect.bottom =
        rechargeSubRect.top + ScreenUtils2.dpToPx(40f)
    val textMetrics = mPayTextPaint.fontMetrics
    val centerY = rechargeSubRect.centerY()
    // Ascent is negative and descent is positive. For example, −30 and 8 give an offset of 11, so
    // a baseline at centerY + 11 centres the glyphs vertically.
    val offsetY =
        abs(textMetrics.ascent + textMetrics.descent) / 2

    val text = "自动购买下一章"
    mPayTextPaint.getTextBounds(text, 0, text.length, tempRect)
    val bitmap = BitmapFactory.decodeResource(
        AppConfig.getInstance().context.getResources(), getAutoBuyIconRes()
    )
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height
    // The icon, a 4dp gap and the text are measured as one group. startX centres that group on
    // screenWidth / 2, and the icon is centred vertically on the row.
    val contentWidth =
        (tempRect.width() + bitmapWidth + ScreenUtils2.dpToPx(4f)).toFloat()
    val startX = screenWidth / 2 - contentWidth / 2
    canvas.drawBitmap(
        bitmap,
        startX,
        rechargeSubRect.centerY() - bitmapHeight / 2,
        null
    )
    canvas.drawText(
        text,
        startX + ScreenUtils2.dpToPx(4f) + bitmapWidth,
        centerY + offsetY,
        mPayTextPaint
    )
}

// 绘制 恢复会员 部分
fun drawRecoverRow(
    canvas: Canvas,
    centerYHeight: Float,
    mPayTextPaint: Paint,
    mPayBtnPaint: Paint,
    mPaySubTextPaint: Paint,
    screenWidth: Int,
    rechargeRect: RectF,
    rechargeSubRect: RectF
) {
    val corner = ScreenUtils2.dpToPx(30f)
    val tempRect = Rect()
    // Keeps the button's existing height but moves its top to 70dp below centerYHeight.
    val rectHeight = rechargeRect.height()
    rechargeRect.top =
        centerYHeight + ScreenUtils2.dpToPx(70f)
    rechargeRect.bottom =
        rechargeRect.top + rectHeight
    val textMetrics = mPayTextPaint.fontMetrics
    val centerY = rechargeRect.centerY()
    // Uses the font's top and bottom extremes. For example, top −36 and bottom 10 give a baseline
    // offset of 13 from the rectangle's centre.
    val offsetY =
        -(textMetrics.bottom + textMetrics.top) / 2 //基线中间点的y轴计算公式
    canvas.drawRoundRect(rechargeRect, corner.toFloat(), corner.toFloat(), mPayBtnPaint)
    val text = "恢复会员（不扣钱）"
    mPayTextPaint.getTextBounds(text, 0, text.length, tempRect)
    // The text is centred on screenWidth / 2, not on rechargeRect. It lines up with the button
    // only when the button is centred horizontally.
    val offsetX = tempRect.width() / 2f //文字水平居中时的x轴计算方式
    canvas.drawText(
        text,
        screenWidth / 2 - offsetX,
        centerY + offsetY,
        mPayTextPaint
    )
    // The help row sits a fixed 15dp below the button and is 40dp tall. Its text is centred with
    // the same baseline formula as the button label.
    rechargeSubRect.top =
        rechargeRect.bottom + ScreenUtils2.dpToPx(15f)
    rechargeSubRect.bottom =
        rechargeSubRect.top + ScreenUtils2.dpToPx(40f)
    val subTextMetrics = mPaySubTextPaint.fontMetrics
    val offsetYForSub =
        -(subTextMetrics.bottom + subTextMetrics.top) / 2 //基线中间点的y轴计算公式
    val rechargeSubRectcenterY = rechargeSubRect.centerY()
    val centerYForSub = rechargeSubRectcenterY + offsetYForSub

    val text2 = "帮助与反馈 >"
    mPaySubTextPaint.getTextBounds(text2, 0, text2.length, tempRect)
    val offsetXForSub = tempRect.width() / 2f

    canvas.drawText(
        text2,
        screenWidth / 2 - offsetXForSub,
        centerYForSub,
        mPaySubTextPaint
    )
}

fun drawBookmark(right: Float, canvas: Canvas) {
    // Chooses the night or day bookmark bitmap.
    val bitmapRight =
        if (ReaderConfig.getInstance().isNight) BitmapFactory.decodeResource(
            AppConfig.getInstance().context.resources,
            R.mipmap.ic_bookmarkright_nt
        )
        else BitmapFactory.decodeResource(
            AppConfig.getInstance().context.resources,
            R.mipmap.ic_bookmarkright
        )
    // The icon's right edge lands 23dp left of right, and its bottom edge lands 14dp below the
    // canvas top. Any part of the icon taller than 14dp lies above the canvas and is not visible.
    canvas.drawBitmap(
        bitmapRight,
        right - dpToPx(23) - bitmapRight.width,
        dpToPx(14).toFloat() - bitmapRight.height,
        null
    )
}

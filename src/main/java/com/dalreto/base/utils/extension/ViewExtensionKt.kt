/*
 * Provides View helpers: typed view lookup, inflation into a parent, visibility switches, and
 * image loading through display and displayRound. It also adds a throttled click listener that
 * stores its last click time as a view tag, renders a view into a bitmap, and runs a scale
 * animation.
 */
package com.dalreto.base.utils.extension

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.dalreto.base.R
import com.dalreto.base.utils.display
import com.dalreto.base.utils.displayRound

/**
 * 封装find操作 : 借助kotlin中的reified泛型对应声明，在泛型类型中去掉类型检测擦除，可以使用[T]来表示泛型的类型
 */
inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById(id)
inline fun <reified T : View> View.find(@IdRes id: Int): T = findViewById(id)
inline fun <reified T : View> Dialog.find(@IdRes id: Int): T = findViewById(id)

/**
 * 封装扩展inflate方法,使每次inflate看起来更加舒服
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, needInflateSelf: Boolean = false): View {
    // needInflateSelf is passed as attachToRoot: false returns the inflated layout unattached, and
    // true attaches it and returns this ViewGroup.
    return LayoutInflater.from(context).inflate(layoutId, this, needInflateSelf)
}

/**
 * 显示与隐藏View封装
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 显示图片的加载封装
 */
fun ImageView.loadUrl(url: String?, roundingRadiusDp: Int= 0, placeholder: Int= R.mipmap.image_loading) {
    display(url, roundingRadiusDp, placeholder)
}

fun ImageView.loadRoundUrl(url: String?, defImg: Int= R.mipmap.icon_gray) {
    displayRound(url, defImg)
}

/**
 * 带时间判定的[OnClickListener]
 *
 * @param interval ——点击时间间隔(毫秒)
 * @param action ——点击事件
 * 每次点击必须间隔[interval]指定的毫秒数才会触发
 */
fun View.click(interval: Long = 500, action: ((View) -> Unit)?) {
    setOnClickListener {
        // A missing tag reads as 0, so the first click always fires. With interval 500 and a last
        // click at 1000 ms, a click at 1400 is dropped and one at 1501 runs; a gap of exactly 500
        // is also dropped.
        val real = getTag(R.id.top_id_view_last_click_time) as? Long
        val lastClickTime = real ?: 0L
        if (System.currentTimeMillis() - lastClickTime > interval) {
            setTag(R.id.top_id_view_last_click_time, System.currentTimeMillis())
            action?.invoke(this)
        }
    }
}

fun <T : Number> View.getRealTag(key: Int): Number = (getTag(key) as? T) ?: 0

//view to bitmap

fun View.view2Bitmap(): Bitmap {
    // The view must already be laid out, because a width or height of 0 makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
            this.width,
            this.height,
            Bitmap.Config.ARGB_8888
    )
    Canvas(bitmap).run {
        this@view2Bitmap.draw(this)
    }
    return bitmap;
}

/**
 * 动画
 */
fun View.animationScale(
        scaleXFrom: Float = 1f,
        scaleYFrom: Float = 1f,
        scaleXTo: Float = 0f,
        scaleYTo: Float = 0f,
        duration: Long
): AnimatorSet {
    // The set's duration applies to both animators, and the set starts at once. It is returned so
    // the caller can cancel it or add listeners; the defaults shrink the view from full size to
    // zero.
    val animatorSet = AnimatorSet()
    animatorSet.duration = duration
    animatorSet.playTogether(
            ObjectAnimator.ofFloat(this, "scaleX", scaleXFrom, scaleXTo),
            ObjectAnimator.ofFloat(this, "scaleY", scaleYFrom, scaleYTo)
    )
    animatorSet.start()
    return animatorSet
}

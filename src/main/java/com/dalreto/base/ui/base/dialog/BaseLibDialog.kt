/*
 * Dialog base whose onCreate applies the layout, gravity, animation, size, dim and outside-touch
 * settings from its getters to the window, then calls init. Subclasses tune the window by
 * overriding those getters. show and dismiss do nothing when the context is a finishing activity,
 * and dismiss also disposes tracked Rx subscriptions.
 */
package com.dalreto.base.ui.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import com.dalreto.base.R
import com.dalreto.base.i.IRxDisManger
import com.dalreto.base.utils.ScreenUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BaseLibDialog(
    var mContext: Context, @StyleRes theme: Int = R.style.blackDialog
)
    : Dialog(mContext, theme), IRxDisManger {

    override var disposables      : CompositeDisposable? = null

    private var layoutView: View? = null
    var mFrameLayout: FrameLayout? = null

    protected fun fullScreen() {
        val dialog = this
        // Reapplies the immersive flags whenever the system UI visibility changes, so bars that
        // reappear are hidden again.
        window!!.decorView.setOnSystemUiVisibilityChangeListener {
            val uiFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            dialog.window!!.decorView.systemUiVisibility = uiFlags
        }
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    protected abstract fun getLayoutId(): Int

    protected open  fun getLayoutView(): View ?   = layoutView
    protected open  fun setLayoutView(view: View ?)   {
        layoutView = view
    }

    protected open  fun getGravity()       = Gravity.CENTER
    protected open  fun getAnimationId()   = R.style.AnimScale
    /**
     * A rate or size of 0 means unset and keeps the window's current value.
     */
    protected open  fun getWidthRate()     = 0f
    protected open  fun getWidth()         = 0
    protected open  fun getHeightRate()    = 0f
    protected open  fun getHeight()        = 0
    protected open  fun getDimAmount()     = 1f
                    fun canceledOnTouchOutside() = true

    protected abstract fun init(savedInstanceState: Bundle?)

    override fun dismiss() {
        // Disposes subscriptions first, even when the dismissal itself is skipped or throws.
        clear()
        try {
            mContext.let {
                // Skipped when the context is a finishing activity, and any exception from the
                // dismissal is printed and swallowed.
                if(mContext !is Activity || !(mContext as Activity).isFinishing){
                    super.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        try {
            mContext.let {
                if(mContext !is Activity || !(mContext as Activity).isFinishing){
                    super.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestFeature has to run before content is set, so it precedes setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val layoutView = getLayoutView()
        if(layoutView == null)
            setContentView(getLayoutId())
        else
            setContentView(layoutView)


        val params = window?.attributes

        params?.gravity = getGravity()

        if (getAnimationId() != 0) {
            params?.windowAnimations = getAnimationId()
        }
        // A nonzero rate overrides an absolute width, and getWidth() is used only when the rate is
        // 0.
        if (getWidthRate() != 0f) {
            params?.width = ScreenUtils.getWidthRate(getWidthRate())
        } else if (getWidth() != 0) {
            params?.width = getWidth()
        }
        if (getHeightRate() != 0f) {
            // Uses the real screen height, so 2000 px at rate 0.5 gives 1000 px.
            params?.height = (ScreenUtils.getScreenRealHeight(mContext) * getHeightRate()).toInt()
        } else if (getHeight() != 0) {
            params?.height = getHeight()
        }
        // 1f marks "no override", so a dim of exactly 1 keeps the theme's value.
        if (getDimAmount() != 1f) {
            params?.dimAmount = getDimAmount()
        }
        window?.attributes = params

        setCanceledOnTouchOutside(canceledOnTouchOutside())

        // Runs last, so subclasses see the content and window attributes already applied.
        init(savedInstanceState)
    }


    fun updateToolbarTopMargin(view: View ?) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        // Only margin-capable params are changed, and the top margin becomes the status bar height
        // so the view sits below it.
        if (layoutParams != null && layoutParams is MarginLayoutParams) {
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
        }
    }

}

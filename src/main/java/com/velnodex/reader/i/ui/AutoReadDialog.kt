/*
 * A bottom dialog holding a seek bar for the auto-read speed, read from and saved to
 * ReaderConfig.autoReadSpeed. Dragging the bar stores the new value and calls callback with finish
 * false, while the quit button calls it with 0 and true and then dismisses. applyTheme colors the
 * controls from nightMode once, and updateIndicator recolors the tv_standard_dio marker on every
 * progress change. initViews sets the stored progress before it attaches the listener, so opening
 * the dialog never calls callback.
 */
package com.velnodex.reader.i.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.setDrawableLeft
import com.velnodex.base.dialog.BaseDialog
import com.velnodex.reader.R
import kotlinx.android.synthetic.main.dialog_auto_read.*
import app.reader.ReaderConfig

open class AutoReadDialog(
        context: Context,
        val callback: (
            (
                progress: Int,
                finish: Boolean
            ) -> Unit
        )?
) : BaseDialog(context) {
    open override fun getAnimStyle(): Int {
        return R.style.AnimBottom
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The listener is not attached yet, so this restores the saved speed without saving it
        // again or calling callback.
        seekBar.progress = ReaderConfig.getInstance().autoReadSpeed
        applyTheme()
        // Called directly because setting progress above happens before the listener exists.
        updateIndicator(seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user are saved and reported; a change made in code only
                // updates the indicator.
                if (fromUser) {
                    ReaderConfig.getInstance().autoReadSpeed = progress
                    callback?.let {
                        it.invoke(progress, false)
                    }
                }
                updateIndicator(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        tv_quit.click {
            // A progress of 0 with finish true tells the caller to stop auto-reading; the saved
            // speed is left as it was.
            callback?.let { it.invoke(0, true) }
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_auto_read
    }

    /**
     * The dialog takes 90% of the width and sits at the bottom.
     */
    override fun getWidthPercent(): Float {
        return 0.9f
    }

    /**
     * Picks the night or light colors in applyTheme and updateIndicator.
     */
    private var nightMode = true
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    private fun applyTheme() {
        if (nightMode) {
            seekBar.progressDrawable = (context.resources.getDrawable(
                R.drawable.bg_seek_auto_reader_night
            ))
            tv_slow.setTextColor(context.getResColor(R.color.color_cccccc))
            tv_fast.setTextColor(context.getResColor(R.color.color_cccccc))
            tv_standard.setTextColor(context.getResColor(R.color.color_999999))
            tv_quit.run {
                setTextColor(this@AutoReadDialog.context.getResColor(R.color.color_999999))
                setDrawableLeft(R.mipmap.icon_quit_night)
            }
        } else {
            seekBar.progressDrawable = (context.resources.getDrawable(
                R.drawable.bg_seek_auto_reader_light
            ))
            // Only the light branch sets the root background; in night mode the layout's own
            // background stays.
            layout_root.setBackgroundColor(context.getResColor(R.color.white))
            tv_slow.setTextColor(context.getResColor(R.color.color_333333))
            tv_fast.setTextColor(context.getResColor(R.color.color_333333))
            tv_standard.setTextColor(context.getResColor(R.color.color_999999))
            tv_quit.run {
                setTextColor(this@AutoReadDialog.context.getResColor(R.color.color_555555))
                setDrawableLeft(R.mipmap.icon_quit_nor)
            }
        }
    }

    private fun updateIndicator(progress: Int) {
        tv_standard_dio.setBackgroundColor(
            context.getResColor(
                (
                    if (progress > (seekBar.max * .2)) {
                        when (nightMode) {
                            true -> R.color.auto_read_night_progress
                            else -> R.color.auto_read_light_progress
                        }
                    } else {
                        when (nightMode) {
                            true -> R.color.auto_read_night_bg
                            else -> R.color.auto_read_light_bg
                        }
                    }
                    )
            )
        )
    }
}

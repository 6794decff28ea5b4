/*
 * Generic bottom confirmation sheet that shows title with a cancel button and a positive button,
 * both labels passed in. nightMode selects the night or light layout. Only a positive choice is
 * reported, through callback.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.velnodex.base.dialog.BaseDialog

class ConfirmBottomDialog(mContext: Context,
                          private val title: String,
                          private val positiveButton: String,
                          val navigateButton: String = "取消",
                          private val nightMode: Boolean = false,
                          val callback: ((Boolean) -> Unit)? = null) : BaseDialog(mContext) {

    override fun getLayoutRes(): Int {
        return if(nightMode) {
            R.layout.dialog_confirm_bottom_night
        } else {
            R.layout.dialog_confirm_bottom_light
        }
    }

    /**
     * Exposes the positive label, which is otherwise private.
     */
    fun getPositiveButton():String{
        return positiveButton
    }

    override fun getWidthPercent(): Float {
        return 0.95f
    }


    override fun getAnimStyle(): Int {
        return R.anim.dialog_bottom_in
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initViews(bundle: Bundle?) {
        // The title goes into the view with id book_count_detail in either layout.
        findViewById<TextView>(R.id.book_count_detail).text = title
        findViewById<TextView>(R.id.tv_cancel).let {
            it.text = navigateButton
            // Cancel only dismisses; callback is never invoked with false, so a caller learns
            // nothing on cancel.
            it.click {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_confirm).let {
            it.text = positiveButton
            it.click {
                // Callback runs before dismiss, so it fires while the dialog is still showing.
                callback?.invoke(true)
                dismiss()
            }
        }
    }


}

/*
 * Shows a bottom-anchored, full-width notice dialog with a slide animation. Tapping the teenager
 * mode text opens TeenagersActivity and then dismisses the dialog, while the close button only
 * dismisses it. The layout, animation, gravity and width come from hooks that the base dialog
 * class reads.
 */
package com.melronia.fsn.ui.activity.teenager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.TeenagerNoticeBinding

class TeenagerNoticeDialog(context: Context) : BaseBindingDialog<TeenagerNoticeBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_teenager_notice
    }

    override fun init(bundle: Bundle?) {
        binding.teenagersModeText.click {
            mContext.startActivity(Intent(mContext, TeenagersActivity::class.java))
            dismiss()
        }
        binding.closeButton.click {
            dismiss()
        }
    }

    override fun getAnimationId(): Int {
        return com.melronia.ad.R.style.AnimBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthRate(): Float {
        return 1f
    }
}

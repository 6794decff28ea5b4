/*
 * Centered login prompt that sends the user to LoginActivity, and on close asks for confirmation
 * in a CommonDialog before giving up. This dialog is its own CommonDialog.Callback2, so the two
 * buttons of that second dialog land in onConfirm and onCancel here.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.DialogLoginWelfareBinding
import com.melronia.fsn.ui.activity.LoginActivity

class LoginObtainVipDialog(mContext: Context) :
    BaseBindingDialog<DialogLoginWelfareBinding>(mContext), CommonDialog.Callback2 {
    private var confirmDialog: CommonDialog? = null

    private fun showConfirmDialog() {
        // A new CommonDialog is built on every close tap and replaces the previous reference.
        confirmDialog = CommonDialog(
            mContext,
            "真的要放弃吗?",
            "登录即可领取免费会员",
            "送我也不要",
            "去登录", this
        )
        confirmDialog?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_login_welfare
    }

    override fun getWidthRate(): Float {
        return 0.8f
    }

    override fun init(bundle: Bundle?) {
        // Outside taps cannot close it, so leaving goes through the close button and its
        // confirmation.
        setCanceledOnTouchOutside(false)
        binding.imToLogin.click {
            // Reuses onConfirm; confirmDialog is still null unless a confirmation was shown
            // before, which the safe call tolerates.
            onConfirm(it)
        }
        binding.ivClose.click {
            // This dialog is dismissed before the confirmation opens, so cancelling that
            // confirmation leaves neither dialog on screen.
            dismiss()
            showConfirmDialog()
        }
    }

    override fun onConfirm(view: View?) {
        // Starts login with the source code login_pop; this dialog itself is not dismissed here.
        LoginActivity.startWithCode(mContext, "login_pop")
        confirmDialog?.dismiss()
    }

    override fun onCancel(view: View?) {
        confirmDialog?.dismiss()
    }

    override fun onDismiss() {

    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}

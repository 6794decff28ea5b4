/*
 * Shows a popup with the recharge campaign image from WelfareManager, or closes at once when there
 * is no recharge activity. Tapping the image opens RechargeActActivity and closes the popup. The
 * close icon only closes the popup. The image URL is read from activities?.rechargeActivity, which
 * may be null and is passed to loadUrl as it is.
 */
package com.melronia.fsn.ui.activity.recharge

import android.content.Context
import android.os.Bundle
import app.welfare.WelfareManager
import com.dalreto.base.ui.base.dialog.BaseBindingDialog
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.loadUrl
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.CoverPopupBinding

class RechargeActDialog(context: Context) : BaseBindingDialog<CoverPopupBinding>(context) {

    override fun getLayoutId() = R.layout.dialog_recharge_act

    override fun getWidthRate() = 0.74f

    override fun init(savedInstanceState: Bundle?) {
        with(WelfareManager.instance) {
            if (hasRechargeActivity()) {
                binding.coverImage.loadUrl(
                    activities?.rechargeActivity?.pop_image,
                    16,
                    com.melronia.ad.R.mipmap.image_loading
                )
            } else {
                // dismiss runs inside init, so the click listeners below are still attached to a
                // popup that is already closing.
                dismiss()
            }
        }
        binding.closeImage.click { dismiss() }
        binding.coverImage.click {
            // The activity starts before the popup is dismissed, using the dialog's mContext.
            RechargeActActivity.start(mContext)
            dismiss()
        }
    }
}

/*
 * Renders the member card at the top of the VIP page. The root starts invisible in init and
 * becomes visible only once setData has filled the views. setData chooses the card background, the
 * enabled look of the texts and the recharge button from the user's VIP flags. It reports taps
 * through listener, which the host should assign first; while it is null, taps do nothing.
 */
package com.melronia.fsn.ui.activity.vip

import android.graphics.Color
import android.os.Bundle
import app.privacy.ReaderLauncher.setPortrait
import com.dalreto.base.ui.delegate.BindingViewDelegate
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.invisible
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.VipCardBinding
import com.melronia.fsn.mvp.model.entity.VipDetail

class VipCardDelegate : BindingViewDelegate<VipCardBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.layout_vip_detail
    }


    override fun init(bundle: Bundle?) {
        binding.root.invisible()
    }


    fun setData(detail: VipDetail) {
        val userInfo = detail.userInfo
        binding.vipExpireText.text = detail.label
        binding.btnRecharge.text = detail.buttonTxt
        // Click handlers are attached again on every setData call. listener is read only at tap
        // time, so assigning it later still takes effect.
        binding.changeBookText.click {
            listener?.onChangeBookClick()
        }
        binding.headImage.setPortrait()
        // When userInfo is null, only the label, the button text and the portrait are set. The
        // background and the button keep whatever state they had before.
        userInfo?.let {
            binding.nickNameText.text = it.nick
            if (it.isVip) {
                binding.cardBgImage.setImageResource(R.mipmap.member_card_vip)
                binding.nickNameText.setEnabledPlus(true)
                binding.vipExpireText.setEnabledPlus(true)
                // A VIP who needs to renew sees the amber button, and a tap reports renewVip =
                // true. Any other VIP gets no button at all.
                if (it.isNeedRenewContract) {
                    binding.btnRecharge.setTextColor(Color.parseColor("#D98E10"))
                    binding.btnRecharge.visible()
                    binding.btnRecharge.click {
                        listener?.onRechargeClick(true)
                    }
                } else {
                    binding.btnRecharge.gone()
                }
            } else {
                binding.cardBgImage.setImageResource(R.mipmap.member_card_normal)
                binding.nickNameText.setEnabledPlus(false)
                binding.vipExpireText.setEnabledPlus(false)
                binding.btnRecharge.setTextColor(Color.parseColor("#333333"))
                binding.btnRecharge.visible()
                binding.btnRecharge.click {
                    listener?.onRechargeClick(false)
                }
            }
        }
        mRootView.visible()
    }

    var listener: OnActionListener? = null

    interface OnActionListener {
        fun onChangeBookClick()
        fun onRechargeClick(renewVip: Boolean)
    }
}

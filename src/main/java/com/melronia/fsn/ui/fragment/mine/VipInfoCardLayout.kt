/*
 * Displays membership status as a tappable card that starts gone and only appears when `refresh`
 * decides it should. `refresh` reads the user from AppConfig and picks one of three looks: active
 * VIP (renewal interrupted or showing an end date), expired member, or never a member. Tapping
 * anywhere on the card opens VIP details or recharge, depending on the user at tap time.
 * `tvRechargeStatus` has its own handler, set in each `refresh`.
 */
package com.melronia.fsn.ui.fragment.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.privacy.DateUtils
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.fsn.ui.activity.vip.VipDetailActivity
import com.melronia.log.LogReporter
import com.fenvolor.mm.reader.databinding.VipStatusBinding

class VipInfoCardLayout(val mContext: Context, set: AttributeSet?) :
    FrameLayout(mContext, set) {

    private val binding: VipStatusBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_vip_info_card,
            this,
            true
        )
        // This handler is registered once and reads the user when tapped, so it follows the latest
        // AppConfig user rather than what the card last drew. A null user goes to recharge.
        click {
            val curUser = AppConfig.getInstance().getUser()
            if (curUser != null && curUser.isVip) {
                mContext.startActivity(Intent(mContext, VipDetailActivity::class.java))
            } else {
                val intent = Intent(context, RechargeActivity::class.java)
                context.startActivity(intent)

                // The recharge event is reported after the activity is started, unlike the other
                // recharge entries, which report first.
                LogReporter.report(BaseLogReq("reader_recharge_click"))
            }
        }

        // Starting gone keeps an empty card from showing before the first `refresh`.
        gone()
    }

    fun refresh() {
        val curUser = AppConfig.getInstance().getUser()
        // Visible only for a present user while isGuest() is false and audit mode is off; every
        // other case hides the card.
        if (curUser != null && !AppConfig.getInstance().isGuest() && !AppConfig.getInstance().isAuditMode()) {
            // Gravity and title are reset on every call because later branches change them: the
            // end-date branch sets END, and the never-member branch swaps the title.
            binding.tvVipStatus.gravity = Gravity.START
            binding.tvVipTitle.text = "至尊会员"

            if (curUser.isVip) {
                binding.vipCardBackground.setBackground(
                    *intArrayOf(
                        Color.parseColor("#FEEFD6"),
                        Color.parseColor("#FEE0B5")
                    )
                )

                // `setEnabledPlus(true)` on the title, badge and status pairs with the light icon
                // and warm background. The non-VIP branch sets all three to false with the gray
                // icon.
                binding.tvVipTitle.setEnabledPlus(true)
                binding.tvVipBadge.setEnabledPlus(true)

                binding.imVipIcon.setImageResource(R.mipmap.my_vip_light)

                binding.tvVipStatus.setEnabledPlus(true)
                binding.tvVipStatus.visible()

                // When the monthly renewal is interrupted, a renew action is shown instead of an
                // expiry date.
                if (curUser.isNeedRenewContract) {
                    binding.tvVipStatus.text = "连续包月已中断"
                    binding.tvVipStatus.gravity = Gravity.START
                    binding.tvRechargeStatus.text = "立即续费"
                    binding.tvRechargeStatus.setTextColor(
                        mContext.getResColor(R.color.color_8a5a22)
                    )
                    binding.tvRechargeStatus.visible()
                } else {
                    // the shown end date is shifted back by a fixed offset
                    binding.tvVipStatus.text =
                        "${DateUtils.formatSlashDate(curUser.vipEndTime - 1440000L)}到期 >"
                    binding.tvVipStatus.gravity = Gravity.END
                    binding.tvRechargeStatus.gone()
                }
            } else {

                // A `vipEndTime` of 0 is treated as never having been a member: the status is
                // hidden and the title changes. Any other value shows the expired text.
                if (curUser.vipEndTime == 0L) {
                    binding.tvVipStatus.gone()
                    binding.tvVipTitle.text = "会员全场免费看"
                } else {
                    binding.tvVipStatus.text = "会员已到期"
                    binding.tvVipStatus.visible()
                }

                binding.tvRechargeStatus.text = "立即开通"
                binding.tvRechargeStatus.setTextColor(mContext.getResColor(R.color.color_999999))
                binding.tvRechargeStatus.visible()
                // `setBackground` receives the two gray colors through the vararg spread.
                binding.vipCardBackground.setBackground(
                    *intArrayOf(
                        Color.parseColor("#E9E9E9"),
                        Color.parseColor("#E6E6E6")
                    )
                )

                binding.tvVipTitle.setEnabledPlus(false)
                binding.tvVipStatus.setEnabledPlus(false)
                binding.tvVipBadge.setEnabledPlus(false)
                binding.imVipIcon.setImageResource(R.mipmap.my_vip_gray)
            }
            visible()
        } else {
            gone()
        }

        // This handler is set even when the card is gone. Only a guest who is not logged in goes
        // to login; anyone else is reported and sent to recharge.
        binding.tvRechargeStatus.click {
            if (AppConfig.getInstance().isGuest() && !AppConfig.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                LogReporter.report(BaseLogReq("reader_recharge_click"))
                val intent = Intent(context, RechargeActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}

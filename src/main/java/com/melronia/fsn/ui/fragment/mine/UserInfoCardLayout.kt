/*
 * Shows the signed-in user's ID, nickname and balances, or a login prompt, inside a card. The
 * layout is inflated once in `init`. `refresh` then reads the user from AppConfig and rewrites
 * texts, visibility and click handlers. MineFragment calls `refresh` from `showUserInfo`.
 */
package com.melronia.fsn.ui.fragment.mine

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.privacy.ReaderLauncher.setPortrait
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.invisible
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.remote.req.BaseLogReq
import com.melronia.fsn.ui.activity.AccountDetailActivity
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.log.LogReporter
import com.fenvolor.mm.reader.databinding.UserCenterBinding

class UserInfoCardLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    private val binding: UserCenterBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With `attachToRoot = true`, the inflated layout becomes this FrameLayout's child.
        // `refresh` updates views through the kept binding.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_user_info_card,
            this,
            true
        )
    }


    /**
     * Click handlers are only set at the end of this method, so before the first call the card's
     * entries do nothing.
     */
    fun refresh() {
        val curUser = AppConfig.getInstance().getUser()
        // With no user, balances show "0" and the nickname is cleared.
        if (curUser == null) {
            binding.tvId.text = ""
            binding.tvNick.text = ""
            binding.tvLogin.visible()
            binding.tvShuquan.text = "0"
            binding.tvNormalGold.text = "0"
            binding.tvGiveGold.text = "0"
        } else {
            // `tvShuquan` gets "0" in both user branches as well as the null case.
            binding.tvId.text = "ID:${AppConfig.getInstance().getUserId()}"
            binding.tvNormalGold.text = curUser.normalGold.toString()
            binding.tvGiveGold.text = curUser.giveGold.toString()
            binding.tvShuquan.text = "0"

            // A user who is not logged in sees the ID in the nickname slot, with `tvId` hidden and
            // the login prompt shown.
            if (curUser.isLogin) {
                binding.tvNick.text = curUser.nick
                binding.tvId.visible()
                binding.tvLogin.invisible()
            } else {
                binding.tvNick.text = "ID:${AppConfig.getInstance().getUserId()}"
                binding.tvId.gone()
                binding.tvLogin.visible()
            }
        }

        binding.imAvatar.setPortrait()

        // Here `tvId` visibility always follows `tvLogin`. For example, a null user leaves
        // `tvLogin` visible, so `tvId` becomes gone even though the null branch never touched it.
        if (binding.tvLogin.visibility == View.VISIBLE) {
            binding.tvId.gone()
        } else {
            binding.tvId.visible()
        }

        binding.tvLogin.click {
            LoginActivity.start(context)
        }

        binding.tvToRecharge.click {
            // This uses the same guest rule as the fragment's daily-welfare entry: only a guest
            // who is not logged in goes to login.
            if (AppConfig.getInstance().isGuest() && !AppConfig.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
            } else {
                LogReporter.report(BaseLogReq("reader_recharge_click"))
                val intent = Intent(context, RechargeActivity::class.java)
                context.startActivity(intent)
            }
        }

        binding.llShuquan.click {
            val intent = Intent(context, AccountDetailActivity::class.java)
            // Index 1 here and 0 for `llShubi` pick different starting positions in the same
            // activity.
            intent.putExtra("default_index", 1)
            context.startActivity(intent)
        }

        binding.llShubi.click {
            val intent = Intent(context, AccountDetailActivity::class.java)
            intent.putExtra("default_index", 0)
            context.startActivity(intent)
        }
    }
}

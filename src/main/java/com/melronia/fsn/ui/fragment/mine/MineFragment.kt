/*
 * Builds the profile screen: on setup it asks the view model for user info and wires each menu
 * entry to the activity it opens. The view model answers through the MineView callback
 * `showUserInfo`, which redraws the user and VIP cards. Audit mode decides whether the
 * daily-welfare entry shows, and this is checked on resume and on every hide/show change. Becoming
 * visible again also logs an analytics event and fetches user info again.
 */
package com.melronia.fsn.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.mvp.model.entity.User
import com.melronia.fsn.ui.activity.AboutUsActivity
import com.melronia.fsn.ui.activity.AccountDetailActivity
import com.melronia.fsn.ui.activity.BrowseActivity
import com.melronia.fsn.ui.activity.HelperActivity
import com.melronia.fsn.ui.activity.LoginActivity
import com.melronia.fsn.ui.activity.OnlineServiceActivity
import com.melronia.fsn.ui.activity.SettingActivity
import com.melronia.fsn.ui.activity.sign.DailySignActivity
import com.fenvolor.mm.reader.databinding.FragmentMineBinding

class MineFragment : BaseMvvmFragment<MineViewModel, FragmentMineBinding, MineView>(), MineView {

    /**
     * The `user` argument is not used: each card's `refresh` reads the current user from AppConfig
     * itself, so both cards show whatever AppConfig holds at that moment.
     */
    override fun showUserInfo(user: User) {
        binding.userInfoCard.refresh()
        binding.vipInfoCard.refresh()
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        // The result comes back asynchronously through `showUserInfo`; until then the cards keep
        // their initial state.
        viewModel?.fetchUserInfo()

        binding.slReadRecord.click {
            val intent = Intent(context, BrowseActivity::class.java)
            bActivity.startActivity(intent)
        }

        binding.tvOnlineService.click {
            val intent = Intent(context, OnlineServiceActivity::class.java)
            bActivity.startActivity(intent)
        }

        // INVISIBLE keeps the entry's layout space for guests. The check runs only here, so a
        // later change in guest state shows only after `initForSave` runs again.
        binding.tvRechargeRecord.visibility =
            if (AppConfig.getInstance().isGuest()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

        binding.tvRechargeRecord.click {
            val intent = Intent(context, AccountDetailActivity::class.java)
            // Opens AccountDetailActivity with index 0, the same value the card's `llShubi` entry
            // passes; `llShuquan` passes 1.
            intent.putExtra("default_index", 0)
            bActivity.startActivity(intent)
        }

        binding.tvDailyWelfare.click {
            // Only a guest who is not logged in is sent to login; any other user opens the sign-in
            // screen.
            if (AppConfig.getInstance().isGuest() && !AppConfig.getInstance().isLoggedIn()) {
                LoginActivity.start(context)
                return@click
            } else {
                val intent = Intent(context, DailySignActivity::class.java)
                bActivity.startActivity(intent)
            }
        }

        binding.tvFeedback.click {
            // The value 2 goes unchanged to `startHelper`, which decides what it selects.
            HelperActivity.startHelper(context, 2)
        }

        binding.tvAboutUs.click {
            val intent = Intent(context, AboutUsActivity::class.java)
            bActivity.startActivity(intent)
        }

        binding.tvSetting.click {
            val intent = Intent(context, SettingActivity::class.java)
            bActivity.startActivity(intent)
        }
    }

    /**
     * Hide/show transactions trigger this method, which does not run on the first display. The
     * welfare visibility is recomputed on both hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Analytics.onEvent("shelf_enter", "进入我的页面")
            viewModel?.fetchUserInfo()
        }
        binding.tvDailyWelfare.visibility = if (AppConfig.getInstance()
                .isAuditMode()
        ) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Covers first display and returning from another activity, where `onHiddenChanged` is not
     * called.
     */
    override fun onResume() {
        super.onResume()
        binding.tvDailyWelfare.visibility = if (AppConfig.getInstance()
                .isAuditMode()
        ) View.INVISIBLE else View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

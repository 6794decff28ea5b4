/*
 * Screen showing the app version and opening the user agreement or privacy policy on tap, with all
 * views wired once in initForSave.
 */
package com.melronia.fsn.ui.activity

import android.os.Bundle
import app.privacy.PrivacyLinks
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ActivityAboutUsBinding
import com.melronia.fsn.app.AppConfig

/**
 * Title: AboutUsActivity
 * <p>
 * Description:
 * 隐私政策，用户协议，版本信息
 */
class AboutUsActivity : BaseMvvmNoVmActivity<ActivityAboutUsBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_about_us

    override fun initForSave(bundle: Bundle?) {
        binding.llHeader.ivBack.click {
            finish()
        }
        binding.llHeader.tvTitle.text = "关于我们"
        // The version is read from the AppConfig singleton at setup time, so it is not refreshed
        // while the screen stays open.
        binding.tvVersion.text = "版本号 ${AppConfig.getInstance().appVersion}"
        // Both links go through PrivacyLinks.openAgreement and differ only in the link constant
        // passed.
        binding.tvPrivacy.click {
            PrivacyLinks.openAgreement(bActivity, PrivacyLinks.userAgreement)
        }
        binding.tvPrivacyPolicy.click {
            PrivacyLinks.openAgreement(bActivity, PrivacyLinks.privacyPolicy)
        }
    }


}

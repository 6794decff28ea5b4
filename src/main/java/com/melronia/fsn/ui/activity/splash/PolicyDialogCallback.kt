/*
 * Handles results from the privacy dialogs of StartActivity. onToggleReset continues startup with
 * consent, while onToggled either clears cached data or shows a confirm dialog again.
 */
package com.melronia.fsn.ui.activity.splash

import app.privacy.ToastUtils
import app.reader.callback.ToggleListener
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.ui.dialog.ConfirmPrivacyPolicyDialog
import com.umeng.analytics.MobclickAgent
import app.core.integration.CacheService

class PolicyDialogCallback (private val activity: StartActivity): ToggleListener {
    override fun onToggleReset() {
        StartActivity.proceedAfterConsent(activity,true)
    }

    override fun onToggled(accepted: Boolean) {
        if (accepted) {
            MobclickAgent.onKillProcess(activity.bActivity)
            CacheService.getInstance().clearAll()
        } else {
            ToastUtils.showToast(R.string.btn_reject_tip)
            if(StartActivity.getPolicyDialogFor(activity).isShowing){
                StartActivity.getPolicyDialogFor(activity).dismiss()
            }
            // The confirm dialog gets this same callback, so its answer comes back through these
            // methods.
            ConfirmPrivacyPolicyDialog(activity.bActivity,this).show()
        }
    }
}

/*
 * Hosts a RechargeActDelegate through BaseDelegateActivity and forwards back presses and resume to
 * it. The companion start method launches the screen from any Context.
 */
package com.melronia.fsn.ui.activity.recharge

import android.content.Context
import android.content.Intent
import com.melronia.fsn.ui.base.BaseDelegateActivity
import com.melronia.fsn.ui.delegate.RechargeActDelegate

class RechargeActActivity : BaseDelegateActivity<RechargeActDelegate>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeActActivity::class.java))
        }
    }

    override fun getDelegateClass(): Class<RechargeActDelegate> {
        return RechargeActDelegate::class.java
    }

    override fun onBackPressed() {
        // Back presses go only to the delegate, and super is not called, so the activity closes
        // only if the delegate closes it.
        delegate?.onBackPressed()
    }

    override fun onResume() {
        delegate?.onResume()
        super.onResume()
    }
}

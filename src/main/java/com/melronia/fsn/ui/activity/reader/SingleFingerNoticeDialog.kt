/*
 * Notice dialog that opens when single-finger mode is switched on. It takes 80% of the width,
 * picks its night or day layout from ReaderConfig, and closes when tv_know is tapped.
 */
package com.melronia.fsn.ui.activity.reader

import app.reader.ReaderConfig
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.velnodex.base.dialog.BaseDialog

class SingleFingerNoticeDialog(mContext: Context) : BaseDialog(mContext) {

    override fun getWidthPercent(): Float = 0.8f

    override fun getLayoutRes(): Int = if (ReaderConfig.getInstance().isNight) R.layout.dialog_single_finger_notice_night else R.layout.dialog_single_finger_notice

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.tv_know).click { dismiss() }
    }
}

/*
 * Reader page shown when content cannot load offline, with a single retry button. Tapping retry
 * checks connectivity: with a network it asks the shared pageLoader to show its loading state and
 * restart loading, and without one it shows a network-error toast. applyTheme gives the button one
 * background and text colour for night mode and another for day mode. pageLoader is assigned from
 * outside and must be set before the tap, or retry does nothing.
 */
package com.melronia.fsn.ui.delegate

import android.os.Bundle
import app.privacy.NetworkAvailability
import app.privacy.ToastUtils
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.OfflinePageBinding
import com.melronia.fsn.widget.page.pageloader.PageLoader
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import app.reader.ReaderConfig

class OfflinePageDelegate : BaseReaderPageDelegate<OfflinePageBinding?>() {

    private var pageStyle = 1
    private var lastPosition = -1
    /**
     * Set by the owner of this page; while null, a retry tap with a network available has no
     * effect.
     */
    var pageLoader: PageLoader? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_reader_inner_page_offline_page
    }

    override fun init(bundle: Bundle?) {
        mRootView.findViewById<ShapeTextView>(R.id.btn_retry).click {
            if (NetworkAvailability.isNetworkAvailable()) {
                // Loading is shown before the restart so the page changes state at once rather
                // than after the loader responds.
                pageLoader?.showLoading()
                pageLoader?.restartLoading()
            } else {
                ToastUtils.showToast(R.string.net_error)
            }
        }
    }

    override fun applyTheme() {
        // Each branch sets both background and text colour, so switching themes never leaves one
        // of them in the other theme's colour.
        if (ReaderConfig.getInstance().getDisplayTheme().isNightMode) {
            mRootView.findViewById<ShapeTextView>(R.id.btn_retry).setBackground(*intArrayOf(-0x5fcfd0))
            mRootView.findViewById<ShapeTextView>(R.id.btn_retry).setTextColor(-0x4d4d4e)
        } else {
            mRootView.findViewById<ShapeTextView>(R.id.btn_retry).setBackground(*intArrayOf(-0xab6b7))
            mRootView.findViewById<ShapeTextView>(R.id.btn_retry).setTextColor(getResColor(context,R.color.white))
        }
    }
}

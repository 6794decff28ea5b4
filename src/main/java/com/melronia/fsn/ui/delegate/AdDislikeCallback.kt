/*
 * Turns a dislike choice on a TT ad into a close click on the ad container sent to the page's
 * listener; showing and cancelling do nothing.
 */
package com.melronia.fsn.ui.delegate

import com.bytedance.sdk.openadsdk.TTAdDislike

class AdDislikeCallback internal constructor(private val delegate: AdPageDelegate) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {}

    override fun onCancel() {}

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        delegate.adListener?.onCloseClick(delegate.binding.adContainer)
    }

}

/*
 * Shows an information-feed ad as a bookshelf row, labelled with the platform's info text and the
 * suffix 广告. For the TT platform it registers a dislike callback and puts the SDK's express view
 * into the container. For the GDT platform it puts the ad's view into the container. Choosing a
 * dislike reason and tapping the close button both end in removeRow, which finds this exact model
 * in the adapter's list and deletes it. Exceptions from ad setup are printed and swallowed, so the
 * row still binds.
 */
package com.melronia.fsn.ui.fragment.bookshelf.binder

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.BinderAdBookshelfBinding
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.platform.platform.information.InformationAdModel

class AdInformationBinder : BaseBindingItemBinder<InformationAdModel, BinderAdBookshelfBinding>() {
    
    @SuppressLint("SetTextI18n")
    override fun coverBinding(
        binding: BinderAdBookshelfBinding,
        ad: InformationAdModel,
        position: Int,
        list: MutableList<Any>?
    ) {
        // The platform setup is inside this try so that an SDK exception cannot stop the close
        // button below from being wired.
        try {
            binding.tvAdTag.text = ad.platform.info + "广告"
            when (ad.platform) {
                AdPlatformEnum.TT -> {
                    ad.ttView?.run {
                        // The dislike dialog is handed the container's context cast to Activity.
                        // Any other context throws here, the outer catch takes it, and the rest of
                        // the TT branch is skipped.
                        setDislikeCallback(binding.adContainer.context as Activity,
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onShow() {}
                                override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                                    try {
                                        // Choosing any dislike reason removes the row; the reason
                                        // code and text are ignored.
                                        removeRow(ad)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                
                                override fun onCancel() {}
                            })
                    }
                    val adView = ad.ttView?.expressAdView
                    
                    // A View can have only one parent. An express view still attached elsewhere is
                    // left where it is, because adding it again would throw.
                    if (adView != null && adView.parent == null) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.addView(adView)
                    }
                    binding.tvSoftAdSource.text = "${ad.ttView?.mediaExtraInfo?.get("soft_ad_source")}"
                }
                
                AdPlatformEnum.GDT -> {
                    ad.gdtView?.run {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.addView(this)
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The close button is set outside the try, so it works even when the platform setup
        // failed.
        binding.imClose.click {
            try {
                removeRow(ad)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Removes the row that currently holds this ad, looked up when the user dislikes or closes
     * it, since rows may have moved since the bind.
     */
    private fun removeRow(ad: InformationAdModel) {
        // Uses identity rather than equality, so an equal but distinct model is not removed. After
        // a double tap the second lookup returns -1 and does nothing.
        val index = adapter.items.indexOfFirst { it === ad }
        if (index >= 0) {
            (adapter.items as MutableList).removeAt(index)
            // The notify uses the same index that was removed, which keeps the adapter's positions
            // in step with the list.
            adapter.notifyItemRemoved(index)
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_ad_bookshelf
    }
    
    private val layoutParams: RelativeLayout.LayoutParams by lazy {
        RelativeLayout.LayoutParams(-1, -2).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }
}

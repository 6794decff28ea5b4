/*
 * Shows a feed ad on a reader page and decides for each page whether to fetch a new ad view or
 * only let the loader check its own request. requestAd places a TT express view or a GDT view into
 * adContainer once the page is far enough from lastAdPage. Close clicks, next clicks and TT
 * dislike choices all go to adListener. A layout listener, added in init and removed in onDestroy,
 * toggles the close button, and applyTheme recolours the page for night or day.
 */
package com.melronia.fsn.ui.delegate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.dalreto.base.utils.LogUtils
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.invisible
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.ReaderPageBinding
import com.melronia.ad.AdPlatformEnum
import com.melronia.ad.platform.loader.information.BaseInformationAdLoader
import com.melronia.fsn.ui.activity.recharge.RechargeActivity
import com.melronia.fsn.widget.page.ad.PageAdClickListener
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import com.velnodex.base.utils.rx.RxUtils
import app.reader.ReaderConfig
import app.framework.utils.KeywordStore
import kotlin.math.abs

class AdPageDelegate : BaseReaderPageDelegate<ReaderPageBinding>() {

    /**
     * Receives close and next clicks; while it is null those clicks do nothing.
     */
    var adListener: PageAdClickListener? = null

    /**
     * Page at which an ad view was last requested; 0 means none yet, which makes the next request
     * fetch.
     */
    private var lastAdPage = 0

    override fun getLayoutId(): Int? = R.layout.delegate_ad_reader_page

    override fun init(bundle: Bundle?) {
        applyTheme()
        // Opens the recharge screen with remain_vip set to true.
        binding.tvFreeReader.click {
            val intent = Intent(mContextOnViewParentDelegate, RechargeActivity::class.java)
            intent.putExtra("remain_vip", true)
            KeywordStore.startActivity(intent)
        }
        clearAdContainer()
        binding.imCloseAd.click {
            adListener?.onCloseClick(it)
        }
        binding.tvNotifyNext.click {
            adListener?.onNextClick()
        }
        binding.adContainer.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun requestAd(readerAdLoader: BaseInformationAdLoader, page: Int) {
        // Example: with a frequency of 3 and lastAdPage 5, page 7 gives |5-7| = 2 < 3 and only
        // calls checkRequestAd, while page 8 gives 3 and fetches a new view.
        if (abs(lastAdPage - page) < readerAdLoader.adFrequencyPage() && lastAdPage != 0) {
            readerAdLoader.checkRequestAd()
        } else {
            readerAdLoader.obtainAdView { ad ->
                try {
                    when (ad.platform) {
                        AdPlatformEnum.TT -> {
                            // The container's context must be an Activity; a failed cast is caught
                            // by the catch below.
                            ad.ttView?.setDislikeCallback(binding.adContainer.context as Activity, AdDislikeCallback(this))
                            val view = ad.ttView?.expressAdView ?: return@obtainAdView
                            val parent = view.parent

                            // An express view that already has a parent is left where it is rather
                            // than moved into this container.
                            if (parent == null) {
                                binding.adContainer.removeAllViews()
                                binding.adContainer.addView(view)
                            }
                        }
                        AdPlatformEnum.GDT -> {
                            val view = ad.gdtView ?: return@obtainAdView
                            binding.adContainer.removeAllViews()
                            binding.adContainer.addView(view)
                            // Logs the view's measured width and height after a 1000 ms delay.
                            RxUtils.runDelayed(1000L) {
                                LogUtils.i("ReaderPageAdLoader", "w: ${view.width}, h: ${view.height}")
                            }
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while placing the ad is printed and not rethrown.
                    e.printStackTrace()
                }

            }
            // Set once obtainAdView returns rather than inside the callback, so a fetch whose
            // callback returns early still restarts the interval.
            lastAdPage = page
        }
    }

    override fun clearAdContainer() {
        binding.adContainer.removeAllViews()
    }

    override fun onDestroy() {
        // Detaches the listener that init added before the base class tears down.
        binding.adContainer.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroy()
    }

    // The close button is only shown once the ad container has a real height
    private val layoutChangeListener = View.OnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
        if (abs(i2 - i4) > 10) {
            // i2 and i4 are the new top and bottom, so a container laid out from 0 to 250 has a
            // height of 250 > 10 and shows the button, while a height of 10 px or less hides it.
            binding.imCloseAd.visible()
        } else {
            binding.imCloseAd.invisible()
        }
    }

    override fun applyTheme() {
        // Night mode makes the free-reading text unclickable and gives the card a translucent
        // colour, and day mode undoes both; in either mode the background then keeps the theme
        // colour's RGB, so 0xFFAABBCC becomes 0x33AABBCC.
        if (ReaderConfig.getInstance().isNight) {
            binding.tvFreeReader.setEnableCanClick(false)
            binding.cardView.setCardBackgroundColor(Color.parseColor("#7FFFFFFF"))
        } else {
            binding.tvFreeReader.setEnableCanClick(true)
            binding.cardView.setCardBackgroundColor(getResColor(mContextOnViewParentDelegate, R.color.transparent))
        }
        // Theme colour with its alpha replaced by 0x33
        binding.adBackground.setBackgroundColor((getResColor(mContextOnViewParentDelegate, ReaderConfig.getInstance().getDisplayTheme().bannerCoverRes) and 0xffffff) or 0x33000000)
    }
}

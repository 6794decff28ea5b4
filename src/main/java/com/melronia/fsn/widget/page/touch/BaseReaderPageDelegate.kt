package com.melronia.fsn.widget.page.touch

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.delegate.BindingViewDelegate
import com.melronia.ad.platform.loader.information.BaseInformationAdLoader

/**
 * A part of the reader: a page of its own type drawn over the text (cover, ad, unlock, recharge,
 * offline), or a panel (menu, settings, chapter list, bookmarks). InnerViewManager keeps one per
 * page type in its container and shows one at a time.
 */
abstract class BaseReaderPageDelegate<B : ViewDataBinding?> : BindingViewDelegate<B & Any>() {

    open fun show() {
        mContentView?.visibility = View.VISIBLE
    }

    open fun hide() {
        mContentView?.visibility = View.GONE
    }

    /**
     * Another page of the container is about to show: this one steps aside.
     */
    open fun onPause() {
        hide()
    }

    /**
     * The page's close action (the ad's close button): the ad is taken off the page.
     */
    open fun onClick() {
        clearAdContainer()
    }

    /**
     * Fills the page with a feed ad from the loader; page is the page position in the chapter.
     */
    open fun requestAd(readerAdLoader: BaseInformationAdLoader, page: Int) {
    }

    open fun clearAdContainer() {
    }

    override fun applyTheme() {
        applyNightTheme()
    }

    /**
     * The look of the parts that keep their dark style in every theme (the reader menu).
     */
    open fun applyNightTheme() {
    }

    open fun onRelease() {
    }
}

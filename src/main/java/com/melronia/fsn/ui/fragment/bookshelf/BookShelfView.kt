/*
 * Callbacks the bookshelf view model drives: showing shelf books with an optional ad, no-update
 * and daily-sign hints, ad dismissal and recommendations.
 */
package com.melronia.fsn.ui.fragment.bookshelf

import com.dalreto.base.ui.base.IView
import com.melronia.ad.platform.platform.information.InformationAdModel
import com.melronia.fsn.mvp.model.entity.Book

interface BookShelfView : IView {
    fun showBookshelf(list: List<Book>?,model:InformationAdModel?)
    fun showNoUpdates()
    fun showDailySignHint(toShow: Boolean)
    fun refreshRecommendBooks()
    fun onAdDismissed()
    fun showRecommendBooks(data: List<Book>)
}

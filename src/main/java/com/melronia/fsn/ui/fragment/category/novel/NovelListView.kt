/*
 * Callbacks through which NovelListViewModel hands book pages, category labels and error messages
 * back to its screen.
 */
package com.melronia.fsn.ui.fragment.category.novel

import com.dalreto.base.ui.base.IView
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.ui.fragment.category.model.CategoryInfo

interface NovelListView: IView {
    fun showBooks(data :List<RankBook>, refresh:Boolean, hasMore:Boolean)
    fun showLabels(labels: List<CategoryInfo>)
    fun onError(msg:String)
}

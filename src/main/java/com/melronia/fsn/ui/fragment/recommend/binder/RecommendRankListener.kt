/*
 * Callbacks for ranking tab selection and the completion filter.
 */
package com.melronia.fsn.ui.fragment.recommend.binder

import com.melronia.fsn.enums.CompleteFilterEnum

interface RecommendRankListener {
    fun onTabSelect(position:Int)
    fun onCompleteFilterChanged(completeEnum: CompleteFilterEnum)
}

package com.melronia.fsn.ui.activity.search.binder

import com.melronia.fsn.mvp.model.entity.History

/**
 * 历史
 */
class HistoryItem(var histories: List<History> = mutableListOf()) {

    /**
     * 所有 HistoryItem 都视为相等
     */
    override fun equals(other: Any?) = other is HistoryItem


}

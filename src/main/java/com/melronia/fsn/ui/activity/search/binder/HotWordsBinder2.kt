/*
 * Converts search words into FlowHotLabelLayout.Menu entries, highlighting only those at index 0,
 * 1 and 2.
 */
package com.melronia.fsn.ui.activity.search.binder

import com.dalreto.base.utils.extension.transForm
import com.melronia.fsn.widget.flow.FlowHotLabelLayout

/**
 * 热搜词 Flow
 *
 */

/**
 * 字符串列出转换为热搜数据
 */
fun stringToHotItem(list: List<String>) = list.transForm { word, index ->
    FlowHotLabelLayout.Menu(word).apply {
        highlighted = index < 3
    }
}

/*
 * Fills a flow layout with the words of a HotLabelItem, converting them through stringToHotItem so
 * that the first three are highlighted. Taps report the tapped menu's name to the optional lambda.
 */
package com.melronia.fsn.ui.activity.search.binder

import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.widget.flow.FlowHotLabelLayout

/**
 * 热搜词 Flow
 *
 */
class HotWordsBinder(private var menuClickListener: ((String) -> Unit)?) : BaseItemBinder<HotLabelItem>() {

    override fun convert(holder: BaseViewHolder, item: HotLabelItem, position: Int, payloads: MutableList<Any>) {
        val flowHotLabelLayout = holder.getView(R.id.fl_hot) as FlowHotLabelLayout
        flowHotLabelLayout.setData(stringToHotItem(item.list))
        flowHotLabelLayout.setListener {
            // With a null lambda, a tap does nothing.
            menuClickListener?.invoke(it.menuName)
        }
    }


    override fun getViewLayoutId() = R.layout.binder_search_hot_word2

}

/*
 * Binds a String item to a fixed divider layout. Convert leaves the view untouched, so the item's
 * value never affects what is shown.
 */
package com.melronia.fsn.ui.activity.search.binder

import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.fenvolor.manyue.reader.R

/**
 * 分隔线
 *
 */
class DividerBinder : BaseItemBinder<String>() {

    override fun convert(holder: BaseViewHolder, item: String, position: Int, payloads: MutableList<Any>) {
    }

    override fun getViewLayoutId() = R.layout.binder_tag_result_divide

}

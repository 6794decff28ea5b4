/*
 * Binds a search-page section header. Which views are visible depends on the item string:
 * "label_hot_word" shows the text label, and "label_hot_rank" hides it and shows the background
 * and hot indicator instead.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.melronia.ad.R

/**
 * 热搜标签
 *
 */
class HotLabelBinder : BaseItemBinder<String>() {

    override fun convert(holder: BaseViewHolder, item: String, position: Int, payloads: MutableList<Any>) {
        val label = holder.getView(R.id.tv_content) as TextView
        // These ids and the layout come from the reader module's R, while tv_content comes from
        // com.melronia.ad.R.
        val bg = holder.getView<View>(com.fenvolor.manyue.reader.R.id.view_bg)
        val hot = holder.getView<TextView>(com.fenvolor.manyue.reader.R.id.im_hot)

        // The strings are compared with TextUtils.equals, so a null item matches neither branch.
        // Any other string changes no visibility, so the holder keeps whatever visibility its
        // previous bind left.
        if (TextUtils.equals("label_hot_word", item)) {
            label.visible()
            bg.gone()
            hot.gone()
        } else if (TextUtils.equals("label_hot_rank", item)) {
            label.gone()
            bg.visible()
            hot.visible()
        }

    }

    override fun getViewLayoutId() = com.fenvolor.manyue.reader.R.layout.binder_search_label

}

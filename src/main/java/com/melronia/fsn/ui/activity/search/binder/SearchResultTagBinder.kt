/*
 * Binds a tag match in the search results. It shows the tag's name and description and makes the
 * "more" view open SearchTagMoreActivity for that tag's name.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.widget.TextView
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.SearchBookResult
import com.melronia.fsn.ui.activity.search.SearchTagMoreActivity

/**
 * 包含搜搜词搜索结果的那一堆
 *
 */
class SearchResultTagBinder : BaseItemBinder<SearchBookResult.TagBean>() {

    override fun convert(
        holder: BaseViewHolder,
        item: SearchBookResult.TagBean,
        position: Int,
        payloads: MutableList<Any>
    ) {

        holder.getView<TextView>(R.id.tv_tag).text = item.name
        holder.getView<TextView>(R.id.tv_desc).text = item.desc_info
        // The lambda reads item.name when tapped, so it passes the name of the item bound in this
        // call, using the binder's context.
        holder.getView<TextView>(R.id.tv_more).click {
            SearchTagMoreActivity.start(mContextOnItemBinder, item.name)
        }

    }

    override fun getViewLayoutId() = R.layout.binder_search_result_tag

}

/*
 * Binds one book in the search results: cover, name, author, optional lead role, description, a
 * status and category line, and a rank badge for tag results. Name, author and role text go to
 * AppTextUtils.highlightText. The keyword comes from the optional KeywordProvider on each bind,
 * and the colour is resolved once per binder. Tapping a row runs the base click handling and then
 * opens the book through ReaderLauncher.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.privacy.AppTextUtils
import app.privacy.ImageLoader
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.shape.ShapeTextView
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.SearchBookResult.SearchResultBook
import com.velnodex.base.config.AppGlobals
import com.velnodex.base.utils.NumberFormatUtils

/**
 * 显示搜索结果的书
 *
 */
class SearchResultBookBinder(private var keywordProvider: KeywordProvider? = null) : BaseItemBinder<SearchResultBook>() {

    /**
     * Resolved once, when the binder is created, from the application context rather than from a
     * view's context.
     */
    private val highlightColor = getResColor(AppGlobals.getAppContext(), R.color.text_color_F54949_cc3d3d)

    override fun convert(
        holder: BaseViewHolder,
        item: SearchResultBook,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val cover = holder.getView<ImageView>(R.id.im_cover)
        val bookName = holder.getView<TextView>(R.id.tv_book_name)
        val role = holder.getView<TextView>(R.id.tv_role)
        val author = holder.getView<TextView>(R.id.tv_author)
        val desc = holder.getView<TextView>(R.id.tv_desc)
        val tag = holder.getView<TextView?>(R.id.tv_tag)
        val tagSrank = holder.getView<ShapeTextView>(R.id.tv_tag_rank)
        val keyword = keywordProvider?.getKeyword()

        run {
            // Only tag results at index 0 to 2 get a badge. For example, index 1 shows "第2名" with
            // secondRankColors, and index 2 falls to the else branch with thirdRankColors.
            if (item.isFromTag && item.index < 3) {
                tagSrank.text = "第${item.index + 1}名"
                when (item.index) {
                    0 -> tagSrank.setBackground(*topRankColors)
                    1 -> tagSrank.setBackground(*secondRankColors)
                    else -> tagSrank.setBackground(*thirdRankColors)
                }
                tagSrank.visible()
            } else {
                tagSrank.gone()
            }
        }


        ImageLoader.loadImage(cover, item.image_url, 2, R.mipmap.book_placeholder)

        AppTextUtils.highlightText(bookName, item.name, keyword, highlightColor)
        // Books matched by lead role show a "人物: " line and limit the description to one line.
        // Other books hide the role and allow two lines.
        if (item.isBy_lead) {
            desc.setLines(1)
            AppTextUtils.highlightText(
                role,
                "人物: ${item.lead_role}",
                keyword,
                highlightColor
            )
            role.visible()
        } else {
            desc.setLines(2)
            role.gone()
        }
        desc.text = item.desc_info
        AppTextUtils.highlightText(author, item.author, keyword, highlightColor)
        // tv_tag may be absent from the layout, in which case this line is skipped. The word count
        // goes through NumberFormatUtils.formatWan plus "字". The status reads 完结 when completed
        // and 连载 otherwise.
        tag?.let {
            val size = NumberFormatUtils.formatWan(item.word_count.toString()) + "字"
            it.text =
                "·${if (item.completed) "完结" else "连载"}·${item.category_name}·$size"
        }
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        book: SearchResultBook?
    ) {
        super.onItemClick(view, position, book)
        // The book, which may be null here, is passed with the binder context and the constant 3.
        ReaderLauncher.openBookAtPosition(book, mContextOnItemBinder, 3)


    }

    override fun getViewLayoutId() = R.layout.binder_search_result

    interface KeywordProvider {
        fun getKeyword(): String?
    }
}

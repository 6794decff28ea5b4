/*
 * Fills one ranked-list row from a RankBook through a generated view binding, showing the cover,
 * name, description, completion status and category with word count. A metric line shows either a
 * score or a popularity count, picked by the current result of the filter callback. An optional
 * rank badge comes from the row's position. Tapping the row logs an analytics event and opens the
 * reader for that book.
 */
package com.melronia.fsn.ui.fragment.category.binder

import android.view.View
import app.analytics.Analytics
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.NovelListItemBinding
import com.melronia.fsn.enums.RankFilterEnum
import com.melronia.fsn.mvp.model.entity.RankBook
import com.velnodex.base.utils.NumberFormatUtils

/**
 * filter is read again on every bind rather than stored as a value, so the caller can change what
 * it returns and rebind. A null filter counts as 0 and goes through the same match as any other
 * value.
 */
class RankBookBinder(
    private val showRank: Boolean = true,
    private var filter: (() -> Int)? = null
) : BaseBindingItemBinder<RankBook, NovelListItemBinding>() {

    override fun coverBinding(binding: NovelListItemBinding, data: RankBook, position: Int, list: List<Any>) {
        with(binding) {
            bookCover.loadUrl(data.image_url, roundingRadiusDp = 2, placeholder = R.mipmap.book_placeholder)
            tvBookName.text = data.name
            tvBookDes.text = data.desc_info
            // Any value that matches neither enum case hides the metric line.
            when (filter?.invoke() ?: 0) {
                RankFilterEnum.GOOD_COMMENT.value -> {
                    // A score of exactly 0 is treated as having no score. Both branches set the
                    // visibility explicitly because a recycled row may still carry the state of
                    // the book it showed before.
                    if (data.rankScore != 0.0f) {
                        tvPopularity.text = mContextOnItemBinder.getString(R.string.book_score, data.rankScore)
                        tvPopularity.visible()
                    } else {
                        tvPopularity.gone()
                    }
                }

                RankFilterEnum.POPULATION.value -> {
                    if (data.rankPopularity != 0) {
                        // The popularity count is passed to the formatter as a string with the
                        // pattern "0", and the 人气 suffix is added after it.
                        tvPopularity.text = "${NumberFormatUtils.formatWanWithPattern(data.rankPopularity.toString(), "0")}人气"
                        tvPopularity.visible()
                    } else {
                        tvPopularity.gone()
                    }
                }

                else -> tvPopularity.gone()
            }
            tvCompleteStatus.text = mContextOnItemBinder.getString(if (data.completed) R.string.book_end else R.string.book_serial)
            tvCategory.text = "${data.category_name}·${NumberFormatUtils.formatWanWithPattern(data.word_count.toString(), "0")}字"
            if (showRank) {
                // Positions start at zero, so position 4 shows "5". Positions 0 to 2 each get
                // their own badge, and every later row shares sort_four.
                tvRank.text = "${position + 1}"
                tvRank.setBackgroundResource(
                    when (position) {
                        0 -> R.mipmap.sort_one
                        1 -> R.mipmap.sort_two
                        2 -> R.mipmap.sort_three
                        else -> R.mipmap.sort_four
                    }
                )
                tvRank.visible()
            } else {
                tvRank.gone()
            }
        }
    }

    override fun getViewLayoutId(): Int = R.layout.binder_novel_list

    override fun onItemClick(view: View, position: Int, book: RankBook?) {
        super.onItemClick(view, position, book)
        Analytics.onEvent("category_book_click", book?.id, book?.name)
        // book may be null, and it is passed to the launcher as it is.
        ReaderLauncher.openBookAtPosition(book, mContextOnItemBinder, fromPosition = 2)
    }
}

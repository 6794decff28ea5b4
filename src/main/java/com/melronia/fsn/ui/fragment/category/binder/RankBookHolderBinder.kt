/*
 * Fills a ranked-book view holder by looking up its views by id instead of through a binding
 * class. It shows the cover, name and description, a score or popularity line picked by the filter
 * callback, and one formatted string with category, completion status and word count. Tapping the
 * row logs the same analytics event as the other rank binder and opens the reader.
 */
package com.melronia.fsn.ui.fragment.category.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.setDrawableLeft
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.enums.RankFilterEnum
import com.melronia.fsn.mvp.model.entity.RankBook
import com.velnodex.base.utils.NumberFormatUtils

/**
 * 小说单item的Binder
 */
class RankBookHolderBinder(private var filter: (() -> Int)?) :
    BaseItemBinder<RankBook>() {

    override fun getViewLayoutId(): Int = R.layout.binder_category_novel


    /**
     * All five views are looked up again on each bind, so nothing is cached between rows.
     */
    override fun convert(holder: BaseViewHolder, data: RankBook, position: Int, list: List<*>) {
        val binding = holder
        val ivCover = binding.getView<ImageView>(R.id.iv_novel_img)
        val tvName = binding.getView<TextView>(R.id.tv_name)
        val tvDesc = binding.getView<TextView>(com.melronia.ad.R.id.tv_desc)
        val tvScore = binding.getView<TextView>(R.id.tv_score)
        val tvInfo = binding.getView<TextView>(R.id.tv_author)

        ivCover.loadUrl(data.image_url, roundingRadiusDp = 8, placeholder = R.mipmap.book_placeholder)
        tvName.text = data.name
        tvDesc.text = data.desc_info
        // The score view is shown first so that each branch only has to hide it. Without this, a
        // recycled row that was hidden earlier would stay hidden even when the book has a value.
        tvScore.visible()
        when (filter?.invoke() ?: 0) {
            RankFilterEnum.GOOD_COMMENT.value -> {
                if (data.rankScore != 0.0f) {
                    tvScore.text = mContextOnItemBinder.getString(R.string.book_score, data.rankScore)
                    // Clearing the drawables removes the hot icon a recycled row may keep from a
                    // popularity bind.
                    tvScore.setCompoundDrawables(null, null, null, null)
                } else {
                    // The text is cleared as well as hidden, so no old value is left behind if the
                    // view is later made visible.
                    tvScore.text = ""
                    tvScore.gone()
                }
            }

            RankFilterEnum.POPULATION.value -> {
                if (data.rankPopularity != 0) {
                    tvScore.text = "${NumberFormatUtils.formatWanWithPattern(data.rankPopularity.toString(), "0")}人气"
                    tvScore.setDrawableLeft(R.mipmap.icon_hot_label)
                } else {
                    tvScore.text = ""
                    tvScore.gone()
                }
            }

            else -> tvScore.gone()
        }
        // The book_short_detail format takes three arguments: the category name, the localized
        // ended or serial label, and the formatted word count with the 字 suffix.
        tvInfo.text = mContextOnItemBinder.getString(
            R.string.book_short_detail,
            data.category_name,
            mContextOnItemBinder.getString(if (data.completed) R.string.book_end else R.string.book_serial),
            "${NumberFormatUtils.formatWanWithPattern("" + data.word_count, "0")}字"
        )
    }

    override fun onItemClick(view: View, position: Int, book: RankBook?) {
        super.onItemClick(view, position, book)
        Analytics.onEvent("category_book_click", book?.id, book?.name)
        ReaderLauncher.openBookAtPosition(book, mContextOnItemBinder, fromPosition = 2)
    }
}

/*
 * Renders a RankBook row with cover, name, description, popularity and a detail line of category,
 * status and word count. A tap logs an analytics event and opens the reader. The rank label is
 * hidden on every bind.
 */
package com.melronia.fsn.ui.fragment.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Analytics
import app.privacy.ImageLoader
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.gone
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.RankBook
import com.velnodex.base.utils.NumberFormatUtils

public class RankBookBinder : BaseItemBinder<RankBook>() {
    override fun getViewLayoutId(): Int {
        return R.layout.binder_category_novel
    }

    override fun convert(holder: BaseViewHolder, data: RankBook, position: Int, payloads: MutableList<Any>?) {
        val ivImage = holder.getView(R.id.iv_novel_img) as ImageView
        val tvRank = holder.getView(R.id.tv_rank) as TextView
        val tvName = holder.getView(R.id.tv_name) as TextView
        // This view id comes from a different R class than the others in this row.
        val tvDesc = holder.getView(com.melronia.ad.R.id.tv_desc) as TextView
        val tvScore = holder.getView(R.id.tv_score) as TextView
        val tvAuthor = holder.getView(R.id.tv_author) as TextView

        tvRank.gone()
        ImageLoader.loadImage(ivImage, data.image_url, R.mipmap.book_placeholder)
        tvName.text = data.name
        tvDesc.text = data.desc_info
        // 没有人气值时沿用上一项的人气值
        var rankPopularity = data.rankPopularity
        // A zero is replaced only by the previous item's own stored value, one step back. For
        // example, 5000 followed by 0 shows 5000 twice, but a second 0 in a row still shows 0.
        // This requires the previous item to be a RankBook.
        if (rankPopularity == 0 && position > 0) {
            rankPopularity = (adapter.items.get(position - 1) as RankBook).rankPopularity
        }
        tvScore.text = "${NumberFormatUtils.formatWanWithPattern(rankPopularity.toString(), "0")}人气"

        val statusFinish: Boolean = data.completed
        // Completed books get the book_end string and all others get book_serial; the chosen
        // string is then placed into the book_short_detail format.
        val statusStr = mContextOnItemBinder.getString(if (statusFinish) R.string.book_end else R.string.book_serial)
        tvAuthor.text = mContextOnItemBinder.getString(
            R.string.book_short_detail,
            data.category_name,
            statusStr,
            "${NumberFormatUtils.formatWanWithPattern("" + data.word_count, "0")}字")
    }

    override fun onItemClick(view: View?, position: Int, data: RankBook?) {
        super.onItemClick(view, position, data)
        Analytics.onEvent("category_book_click", data?.id, data?.name)
        ReaderLauncher.openBookAtPosition(data, mContextOnItemBinder, 2)
    }
}

/*
 * Binds one ranked book row: it loads the cover from the item's image URL, sets the name, shows
 * the popularity count formatted by NumberFormatUtils with a suffix, and shows a one-based rank.
 * Items at index 0 to 2 use one color resource for rank and popularity, and all others use
 * color_999999. A click first runs the base handling, then passes the item and the binder's
 * context to openBookAtPosition.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalreto.base.utils.extension.loadUrl
import app.privacy.ReaderLauncher.openBookAtPosition
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.fenvolor.manyue.reader.R as AppR
import com.melronia.fsn.mvp.model.entity.RankBook
import com.velnodex.base.utils.NumberFormatUtils

class HotRankBinder : BaseItemBinder<RankBook>() {
    override fun convert(holder: BaseViewHolder, item: RankBook, position: Int, payloads: MutableList<Any>?) {
        // R and AppR are the same class imported under two names, so this is the same popularity
        // view that later lines look up through AppR.
        val tvPopularity = holder.getView<TextView>(R.id.tv_popularity)
        // 加载封面
        holder.itemView.findViewById<ImageView>(AppR.id.im_cover).loadUrl(item.image_url, 2,
                placeholder = R.mipmap.book_placeholder)
        // 加载书籍名
        holder.itemView.findViewById<TextView>(AppR.id.tv_book_name).text = item.name
        // 加载热度
        holder.itemView.findViewById<TextView>(AppR.id.tv_popularity).text = NumberFormatUtils.formatWanWithPattern(item.rankPopularity.toString(), "0") + "人气"
        // Rank is the zero-based index plus one, so index 0 shows "1".
        holder.itemView.findViewById<TextView>(AppR.id.tv_rank).text = (item.index + 1).toString()
        // Every branch sets both colors. A recycled row that was once a top-three row therefore
        // loses that color when it is bound to a later index.
        when (item.index) {
            0 -> {
                holder.itemView.findViewById<TextView>(AppR.id.tv_rank).setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
                tvPopularity.setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
            }
            1 -> {
                holder.itemView.findViewById<TextView>(AppR.id.tv_rank).setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
                tvPopularity.setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
            }
            2 -> {
                holder.itemView.findViewById<TextView>(AppR.id.tv_rank).setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
                tvPopularity.setTextColor(mContextOnItemBinder.getResColor(R.color.text_color_F54949_cc3d3d))
            }
            else -> {
                holder.itemView.findViewById<TextView>(AppR.id.tv_rank).setTextColor(mContextOnItemBinder.getResColor(R.color.color_999999))
                tvPopularity.setTextColor(mContextOnItemBinder.getResColor(R.color.color_999999))
            }
        }
    }

    override fun onItemClick(view: View?, position: Int, item: RankBook) {
        super.onItemClick(view, position, item)
        // The constant 7 goes to openBookAtPosition as it stands, alongside the clicked item.
        openBookAtPosition(item, mContextOnItemBinder, 7)
    }

    override fun getViewLayoutId(): Int = R.layout.binder_hot_rank
}

/*
 * Binds the recommend page's ranking card: a search entry, a tab strip of rank labels, a
 * completion-status radio filter, a four-column grid of ranked books and a "more" link. Tab and
 * filter changes are passed to the RecommendRankListener, which reloads data. The binder's
 * selectedTab field is shared state: the tab listener writes it and the "more" click reads it to
 * choose which label's id opens RankActivity. Book taps go through the inner adapter back to the
 * binder's context to open the reader.
 */
package com.melronia.fsn.ui.fragment.recommend.binder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.Analytics
import app.privacy.ReaderLauncher
import com.dalreto.base.ui.widget.NestRadioGroup
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.CompleteFilterEnum
import com.melronia.fsn.mvp.model.entity.RankBook
import com.melronia.fsn.ui.activity.rank.RankActivity
import com.melronia.fsn.ui.activity.search.SearchBookActivity
import com.melronia.fsn.ui.fragment.recommend.RankHolder
import com.velnodex.base.view.tablayout.SlideTabLayout
import com.velnodex.base.view.tablayout.TabRenderer

class RecommendRankBinder(val listener: RecommendRankListener?):
    BaseItemBinder<RankHolder>() {

    /**
     * Index into the bound item's labels, shared by every holder this binder binds and defaulting
     * to the first tab.
     */
    var selectedTab = 0

    /**
     * Selected tabs render at 18sp in black, unselected ones at 14sp in grey.
     */
    private class RankTabRenderer : TabRenderer {
        override fun getLayoutId(dataType: Int): Int {
            return R.layout.item_slide_layout
        }

        override fun convert(
            holder: RcyViewHolder,
            data: String,
            pos: Int,
            selected: Boolean
        ) {
            val textView = holder.getView(com.melronia.ad.R.id.tv_title) as TextView
            if (selected) {
                textView.textSize = 18f
                textView.setTextColor(textView.context.getResColor(com.melronia.ad.R.color.black))
            } else {
                textView.textSize = 14f
                textView.setTextColor(textView.context.getResColor(R.color.color_888888))
            }
            textView.text = data
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_recommend_rank
    }

    override fun convert(
        holder: BaseViewHolder,
        item: RankHolder,
        adapterPosition: Int,
        payloads: MutableList<Any>?
    ) {
        val slideTabLayout = holder.getView(R.id.slide_tab_layout) as SlideTabLayout
        val radioGroup = holder.getView(R.id.radio_filter_complete) as NestRadioGroup
        val searchTextView = holder.getView(R.id.tv_search) as TextView
        // 搜索框隐藏显示处理
        if(AppConfig.getInstance().isSearchHidden) {
            searchTextView.gone()
        } else {
            searchTextView.visible()
        }
        searchTextView.click {
            val intent = Intent(it.context, SearchBookActivity::class.java)
            it.context.startActivity(intent)
            // Logs the entry with the label "书架".
            Analytics.onEvent(
                "search_click_entry", "书架"
            )
        }
        // Tabs are rebuilt only on a full bind with an empty, non-null payload list;
        // payload-driven partial binds and null payloads keep the existing tab strip and its
        // selection.
        if (payloads != null && payloads.isEmpty()) {
            slideTabLayout.slideAdapter = RankTabRenderer()
            slideTabLayout.listener = {
                selectedTab = it
                listener?.onTabSelect(it)
            }
            // Labels with a null name show as an empty tab rather than being skipped, so tab
            // indices still line up with item.labels.
            slideTabLayout.setData(item.labels.map { it.name ?: "" }.toMutableList())
        }
        // Reassigned on every bind, so the listener always routes through this binder's
        // onFilterChecked.
        radioGroup.setOnCheckedChangeListener{group, checkId, value -> onFilterChecked(group, checkId, value)}
        val rankBookRecycler = holder.getView(R.id.rv_novel) as RecyclerView
        // A new four-column layout manager and adapter are created on each bind over the item's
        // current book list.
        rankBookRecycler.layoutManager = GridLayoutManager(rankBookRecycler.context, 4)
        rankBookRecycler.adapter = RankBookAdapter(rankBookRecycler, this, rankBookRecycler.context, item.books)
        val rankMoreTv = holder.getView(R.id.tv_more_rank) as View
        rankMoreTv.click {
            // Uses the last tab the user picked; a null label opens RankActivity with id 0.
            val rankLabel = item.labels[selectedTab]
            RankActivity.start(mContextOnItemBinder,
            rankLabel?.id ?: 0
            )
        }
    }

    /**
     * Maps the checked radio id to a filter value: the completed button gives 完结, the ongoing
     * button gives 连载, and any other id falls back to 不限.
     */
    private fun onFilterChecked(group: NestRadioGroup?, checkId: Int, value: Boolean) {
        listener?.onCompleteFilterChanged(when (checkId) {
            R.id.radio_filter_completed -> CompleteFilterEnum.完结
            R.id.radio_filter_continue -> CompleteFilterEnum.连载
            else -> CompleteFilterEnum.不限
        })
    }

    /**
     * Holds the binder so that clicks can use its mContextOnItemBinder.
     */
    private class RankBookAdapter(recycler: RecyclerView, private val binder: RecommendRankBinder, rankBookRecycler: Context, bookList: List<RankBook>) :
        RcyCommonAdapter<RankBook>(rankBookRecycler, bookList, false, recycler) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_recommend_rank2
        }

        override fun convert(holder: RcyViewHolder, data: RankBook, position: Int) {
            super.convert(holder, data)
            val nameTextView = holder.getView(R.id.tv_name) as TextView
            nameTextView.text = data.name
            val coverImageView = holder.getView(R.id.im_cover) as ImageView
            coverImageView.loadUrl(data.image_url, 2, R.mipmap.book_placeholder)
            val popularityTextView = holder.getView(R.id.tv_popularity) as TextView
            popularityTextView.text = data.rankingText
            val rankTextView = holder.getView(R.id.tv_rank) as TextView
            // Ranks are one-based, so position 0 shows "1" and position 3 shows "4".
            rankTextView.text = (position + 1).toString()
        }

        /**
         * Null items are ignored; otherwise the book opens in the reader from the binder's
         * context.
         */
        override fun onItemClickListener(position: Int, data: RankBook?) {
            val book = data
            if (book != null) {
                ReaderLauncher.openBookAtPosition(
                    book, binder.mContextOnItemBinder, 8
                )
            }
        }
    }
}

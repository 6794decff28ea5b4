/*
 * Binds the search history block: a horizontal list of past searches and a clear button. Each bind
 * creates a new LinearLayoutManager and a new RcyCommonAdapter over the item's histories. Both a
 * history tap and the clear button report to the optional OnHistoryClickListener, so a null
 * listener leaves them without effect.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.History

/**
 * 搜索历史
 *
 */
class SearchHistoryBinder(var listener: OnHistoryClickListener?) :

    BaseItemBinder<HistoryItem>() {

    override fun convert(
        holder: BaseViewHolder,
        item: HistoryItem,
        position: Int,
        payloads: MutableList<Any>
    ) {


        val recyclerHistory: RecyclerView = holder.getView(R.id.recycler_view_history) as RecyclerView
        val layoutManager = LinearLayoutManager(mContextOnItemBinder)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerHistory.setLayoutManager(layoutManager)
        recyclerHistory.let {
            // The anonymous adapter is built over item.histories as given and receives the
            // RecyclerView as its last argument. The trailing let then installs it.
            object :
                RcyCommonAdapter<History>(mContextOnItemBinder, item.histories, false, it) {
                override fun convert(holder: RcyViewHolder, t: History, pos: Int) {
                    // tv_category is looked up as nullable, so a row layout without it just shows
                    // no text.
                    holder.getView<TextView?>(R.id.tv_category)?.text = t.name
                }

                override fun getLayoutId(position: Int) = R.layout.item_history

                /**
                 * Forwards the tapped History object itself, not its position.
                 */
                override fun onItemClickListener(position: Int, history: History) {
                    listener?.onHistoryClick(history)
                }

            }
        }.let { recyclerHistory.setAdapter(it) }

       // The clear icon is read as nullable. Only when it exists does a tap call onClearHistory.
       val clearHistory = holder.getView(R.id.iv_clear_history) as ImageView?
       clearHistory?.click {
           listener?.onClearHistory()
       }

    }

    override fun getViewLayoutId() = R.layout.binder_search_history

    /**
     * Implemented by the host to react to a tapped history entry or to the clear button.
     */
    interface OnHistoryClickListener {
        fun onClearHistory()
        fun onHistoryClick(history: History)
    }
}

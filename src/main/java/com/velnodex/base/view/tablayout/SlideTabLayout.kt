/*
 * A horizontal RecyclerView that shows string tabs, keeps one selected index and leaves each tab's
 * layout and binding to the TabRenderer in slideAdapter. setData resets the selection to 0 and
 * installs a fresh layout manager and TabAdapter. A click flows from
 * TabAdapter.onItemClickListener to selectPosition, which rebinds the old and new tabs, scrolls
 * and reports the index to listener. If slideAdapter is null, tabs use the platform list item
 * layout and convert binds nothing.
 */
package com.velnodex.base.view.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import com.velnodex.base.utils.ScreenUtils2

class SlideTabLayout @JvmOverloads constructor(
    mContext: Context, set: AttributeSet?
) : RecyclerView(mContext, set) {
    private var adapter: RcyCommonAdapter<String>? = null
    var listener: ((Int) -> Unit)? = null
    var selectPoint = 0
    var slideAdapter: TabRenderer? = null
    private var manager: LinearLayoutManager? = null
    private val context: Context = mContext
    /**
     * Calling this again discards the previous adapter and selection, and no listener call is made
     * for the reset to 0.
     */
    fun setData(part: List<String>) {
        selectPoint = 0
        manager = LinearLayoutManager(context)
        manager!!.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = manager
        adapter = TabAdapter(part, this@SlideTabLayout, context)
        setAdapter(adapter)
        clipChildren = true
    }

    class TabAdapter(
            private val list: List<String>,
            private val layout: SlideTabLayout,
            context: Context
        ) : RcyCommonAdapter<String>(context, list, false, layout) {
        override fun getLayoutId(position: Int): Int {
            return layout.slideAdapter?.getLayoutId(position) ?: android.R.layout.simple_list_item_1
        }

        override fun convert(holder: RcyViewHolder, title: String, position: Int) {
            // Exactly one tab gets isSelected true: the one whose position equals selectPoint.
            layout.slideAdapter?.convert(holder, title, position, position == layout.selectPoint)
        }

        override fun onItemClickListener(position: Int, data: String?) {
            super.onItemClickListener(position, data)
            layout.selectPosition(position)
        }
    }

    private fun selectPosition(position: Int) {
        val lastPoint = selectPoint
        // Tapping the already selected tab does nothing, and listener is not called.
        if (position != lastPoint) {
            selectPoint = position
            adapter?.notifyItemChanged(lastPoint)
            adapter?.notifyItemChanged(selectPoint)
            // No scroll happens if the selected item has no laid-out view, but the listener below
            // still fires.
            manager!!.findViewByPosition(selectPoint)?.let { view ->
                val loc = IntArray(2)
                view.getLocationInWindow(loc)
                // scroll two tabs past the selected one, toward the side of the screen it sits on
                val adjustIndex = if (loc[0] <= ScreenUtils2.widthPercent(.5f)) -2 else 2
                val target = selectPoint + adjustIndex
                // The target is clamped to [0, size-1]: with 10 tabs, selecting 8 on the right
                // half gives 10, clamped to 9; selecting 1 on the left half gives -1, clamped to
                // 0.
                scrollToPosition(
                    0.coerceAtLeast(
                        ((adapter?.getmDatas()?.size ?: 0) - 1).coerceAtMost(target)
                    )
                )
            }
            listener?.let {
                it.invoke(selectPoint)
            }
        }
    }
}

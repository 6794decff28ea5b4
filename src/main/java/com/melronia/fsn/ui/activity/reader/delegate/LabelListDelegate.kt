/*
 * Shows a reader's bookmarks as a list grouped under chapter titles, inside a panel over the
 * reading page. setLabels keeps its own copy of the labels, applies the current day or night
 * colours and then renders. showLabels sorts the labels by position, inserts a chapter-name string
 * before each group and hands the mixed list to one adapter, which picks the title binder or the
 * content binder by item class. A tap passes the label to clickListener. A long press asks for
 * confirmation, then passes the label with isLong = true, drops it from the copy and re-renders.
 */
package com.melronia.fsn.ui.activity.reader.delegate

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.privacy.AppTextUtils
import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.entity.BookLabel
import com.melronia.fsn.ui.dialog.ConfirmBottomDialog
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.host.ReaderHost
import app.reader.ReaderConfig

/**
 * 阅读页中的书签列表，按章节分组显示
 */
class LabelListDelegate : BaseReaderPageDelegate<ReaderHost>() {

    /**
     * Orders labels by chapter_index * 100 + page_index, e.g. chapter 3 page 7 gives 307 and sorts
     * before chapter 4 page 0 at 400.
     */
    class PositionComparator : Comparator<BookLabel> {
        override fun compare(o1: BookLabel, o2: BookLabel): Int {
            return (o1.chapter_index * 100 + o1.page_index).compareTo(o2.chapter_index * 100 + o2.page_index)
        }
    }

    /**
     * Renders a chapter-name header; reading the night flag on every bind means rebinding after a
     * theme change picks up the new colour.
     */
    class ChapterTitleBinder : BaseItemBinder<String>() {
        override fun getViewLayoutId(): Int {
            return R.layout.binder_label_chapter
        }

        override fun convert(
            holder: BaseViewHolder,
            item: String,
            position: Int,
            payloads: MutableList<Any>?
        ) {
            val title = holder.getView<TextView>(R.id.tv_title)
            title.text = item
            val night = ReaderConfig.getInstance().displayTheme.isNightMode
            if (night) {
                title.setTextColor(mContextOnItemBinder.getResColor(R.color.color_999999))
            } else {
                title.setTextColor(mContextOnItemBinder.getResColor(R.color.color_333333))
            }
        }
    }

    /**
     * Filled from the "extra_coll_book" parcelable in init; null when no bundle is given.
     */
    private var book: Book? = null
    private var adapter: MultiAdapterHelper? = null
    /**
     * This delegate's own copy of the labels; long-press deletion removes from it, not from the
     * caller's list.
     */
    private val labels = arrayListOf<BookLabel>()
    /**
     * Called with isLong = false on tap and true after a confirmed delete, before the label leaves
     * the list.
     */
    var clickListener: ((bookLabel: BookLabel, isLong: Boolean) -> Unit)? = null
    override fun init(savedInstanceState: Bundle?) {
        book = savedInstanceState?.getParcelable("extra_coll_book")
        // A clickable root consumes touches on blank areas, so they are not passed to views behind
        // the panel.
        mContentView.isClickable = true
        initRecycler()

    }

    /**
     * Only hides the view; the label list and adapter stay as they are for the next setLabels.
     */
    override fun hide() {
        mContentView.gone()
    }

    override fun getLayoutId(): Int? {
        return R.layout.delegate_label_list
    }

    /**
     * Night mode uses a fixed background resource, while day mode uses the resource in the theme's
     * menuBackgroundColor.
     */
    override fun applyTheme() {
        val theme = ReaderConfig.getInstance().displayTheme
        if (theme.isNightMode) {
            mContentView.setBackgroundColor(context.getResColor(R.color.read_menu_bg_night))
            mContentView.findViewById<View>(R.id.tv_under_line1)
                .setBackgroundColor(context.getResColor(R.color.color_474747))
            mContentView.findViewById<View>(R.id.tv_under_line2)
                .setBackgroundColor(context.getResColor(R.color.color_474747))
            mContentView.findViewById<TextView>(R.id.tv_total_label)
                .setTextColor(context.getResColor(R.color.color_999999))
            mContentView.findViewById<TextView>(R.id.tv_no_label)
                .setTextColor(context.getResColor(R.color.color_999999))
            mContentView.findViewById<TextView>(R.id.tv_label_guide)
                .setTextColor(context.getResColor(R.color.color_555555))
        } else {
            mContentView.setBackgroundColor(context.getResColor(theme.menuBackgroundColor))
            mContentView.findViewById<View>(R.id.tv_under_line1)
                .setBackgroundColor(context.getResColor(R.color.color_eeeeee))
            mContentView.findViewById<View>(R.id.tv_under_line2)
                .setBackgroundColor(context.getResColor(R.color.color_eeeeee))
            mContentView.findViewById<TextView>(R.id.tv_total_label)
                .setTextColor(context.getResColor(R.color.color_999999))
            mContentView.findViewById<TextView>(R.id.tv_no_label)
                .setTextColor(context.getResColor(R.color.color_666666))
            mContentView.findViewById<TextView>(R.id.tv_label_guide)
                .setTextColor(context.getResColor(R.color.color_999999))
        }
    }

    /**
     * An empty list shows the ll_empty view and hides the list group; otherwise the count header
     * and the grouped rows are shown.
     */
    private fun showLabels(labels: List<BookLabel>) {
        if (labels.isEmpty()) {
            mContentView.findViewById<LinearLayout>(R.id.ll_empty).visible()
            mContentView.findViewById<Group>(R.id.group_mark_list).gone()
        } else {
            mContentView.findViewById<LinearLayout>(R.id.ll_empty).gone()
            val tv_total_bookmark = mContentView.findViewById<TextView>(R.id.tv_total_label)
            // For three labels this reads "共3个书签".
            tv_total_bookmark.text = "共" + labels.size + "个书签"

            val showData = arrayListOf<Any>()
            // groupBy keeps keys in the order they first appear, so chapters follow the sorted
            // order; labels in different chapters with the same chapter_name share one header.
            labels.sortedWith(PositionComparator()).groupBy { it.chapter_name }.forEach {
                // The String key becomes a header row via ChapterTitleBinder, and the labels after
                // it use the BookLabel binder.
                showData.add(it.key)
                showData.addAll(it.value)
            }

            adapter?.apply {
                updateItemsWithNotify(showData, true, true)
            }

            mContentView.findViewById<Group>(R.id.group_mark_list).visible()
        }
    }


    /**
     * Registers one binder per item class; showLabels relies on headers being String and rows
     * being BookLabel, so other types in showData would have no binder.
     */
    private fun initRecycler() {
        adapter = MultiAdapterHelper
            .create(contentView.findViewById<RecyclerView>(R.id.rv_label_list))
            .setEnableLoadMore(false)
            .buildAdapter()
            .register(String::class.java, ChapterTitleBinder())
            .register(BookLabel::class.java, object :
                BaseItemBinder<BookLabel>() {
                override fun getViewLayoutId(): Int {
                    return R.layout.binder_label_content
                }

                override fun onItemClick(view: View?, position: Int, item: BookLabel) {
                    super.onItemClick(view, position, item)
                    clickListener?.invoke(item, false)
                }

                override fun onItemLongClick(view: View?, position: Int, item: BookLabel) {
                    // Nothing is removed until the dialog callback runs, so cancelling leaves the
                    // list unchanged.
                    ConfirmBottomDialog(mContext = mContextOnViewParentDelegate,
                        title = "确认删除这个书签?",
                        positiveButton = "确认删除",
                        nightMode = ReaderConfig.getInstance().isNight(),
                        callback = {
                            clickListener?.invoke(item, true)
                            labels.remove(item)
                            showLabels(labels)
                            adapter.notifyDataSetChanged()
                        }
                    ).show()
                    super.onItemLongClick(view, position, item)
                }

                override fun convert(
                    holder: BaseViewHolder,
                    item: BookLabel,
                    position: Int,
                    payloads: MutableList<Any>?
                ) {
                    val tv_content = holder.getView<TextView>(R.id.tv_content)
                    val content = item.pageContent
                    // Removes line breaks and full-width spaces before trimming, so an excerpt of
                    // indented paragraphs becomes one unbroken line.
                    tv_content.text =
                        content.replace("\n", "").replace(AppTextUtils.FULL_WIDTH_SPACE, "").trim()
                    val tv_under_line = holder.getView<View>(R.id.tv_under_line)
                    val nightMode = ReaderConfig.getInstance().displayTheme.isNightMode
                    if (nightMode) {
                        tv_content.setTextColor(mContextOnItemBinder.getResColor(R.color.color_999999))
                        tv_under_line.setBackgroundResource(R.color.color_474747)
                        holder.itemView.setBackgroundResource(R.drawable.bg_label_press_night)
                    } else {
                        tv_content.setTextColor(mContextOnItemBinder.getResColor(R.color.color_333333))
                        tv_under_line.setBackgroundResource(R.color.color_eeeeee)
                        holder.itemView.setBackgroundResource(R.drawable.bg_label_press_light)
                    }
                }
            })
    }


    /**
     * applyTheme runs first so colours match the current theme before the rows are bound and the
     * panel is shown.
     */
    fun setLabels(labels: List<BookLabel>) {
        applyTheme()
        // Copying the elements means later deletions change only this delegate's list.
        this.labels.clear()
        this.labels.addAll(labels)
        showLabels(labels)
        mContentView.visible()
    }

    /**
     * Returns the live internal list, so it reflects deletions made after the call.
     */
    fun getLabels(): List<BookLabel> {
        return labels
    }
}

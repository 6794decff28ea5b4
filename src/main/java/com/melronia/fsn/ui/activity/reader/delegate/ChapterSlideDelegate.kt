/*
 * Reader side panel with book details, a chapter list and a label tab. The book is read from the
 * init bundle and shared with the chapter adapter and with the label child delegate. The host
 * pushes chapters and positions in through setChapters, setChapterPosition and scrollToChapter.
 * User actions go out through listener: chapter picks, label additions and label removals.
 * applyTheme recolors the views and sets the tab colors that updateTabState later applies.
 */
package com.melronia.fsn.ui.activity.reader.delegate

import app.reader.ReaderConfig
import android.graphics.Color
import android.os.Bundle
import android.widget.CompoundButton
import com.dalreto.base.ui.delegate.ViewDelegateHelper
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.getResColor
import com.dalreto.base.utils.extension.loadUrl
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.host.ReaderDelegateHost
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.entity.BookLabel
import com.melronia.fsn.mvp.model.entity.Chapter
import com.melronia.fsn.ui.activity.BookDetailActivity
import com.melronia.fsn.ui.adapter.ChapterListAdapter
import com.melronia.fsn.widget.page.ReadTheme
import com.melronia.fsn.widget.page.touch.BaseReaderPageDelegate
import kotlinx.android.synthetic.main.delete_chapter_slide.view.*

class ChapterSlideDelegate : BaseReaderPageDelegate<ReaderDelegateHost>() {

    //adapter
    private var chapterAdapter: ChapterListAdapter? = null
    //小说信息
    private var book: Book? = null
    // Tab title colors. Both stay 0 until applyTheme sets them, and updateTabState paints with
    // whatever values are current.
    private var selectedColor = 0
    private var unselectedColor = 0
    /**
     * 目录标签切换回调
     */
    var listener: ChapterCallback? = null
    //当前显示章节列表信息
    private var chapterTabSelected = true

    override fun getLayoutId(): Int? {
        return R.layout.delete_chapter_slide
    }

    // Switches between the chapter tab and the label tab. The early return skips the work when the
    // requested tab is already shown, while forceUpdate repaints anyway. Showing labels takes them
    // from listener, or an empty list when no listener is set.
    private fun updateTabState(isChapter: Boolean, forceUpdate: Boolean) {
        if (chapterTabSelected == isChapter && !forceUpdate) return
        chapterTabSelected = isChapter
        if (isChapter) {
            mContentView.tv_chapter_menu.setTextColor(selectedColor)
            mContentView.tv_label_menu.setTextColor(unselectedColor)
            // Reading labelListDelegate here builds it on first use, even though it is only being
            // hidden.
            labelListDelegate.hide()
        } else {
            mContentView.tv_label_menu.setTextColor(selectedColor)
            mContentView.tv_chapter_menu.setTextColor(unselectedColor)
            labelListDelegate.setLabels(listener?.labels ?: ArrayList())
        }
    }

    fun getBook(): Book? {
        return book
    }

    override fun init(savedInstanceState: Bundle?) {
        // The book comes from the bundle key extra_coll_book. If that key is absent, book stays
        // null and the count text reads 共null章.
        book = savedInstanceState?.getParcelable("extra_coll_book")

        mContentView.iv_cover_slide.loadUrl(book?.image_url,4)
        mContentView.tv_novel_name.text = book?.name
        mContentView.tv_novel_author.text = book?.author
        mContentView.tv_chapter_count.text = "共${book?.chapter_count}章"

        mContentView.cb_sort.setOnCheckedChangeListener { buttonView, isChecked -> onSortChanged(buttonView, isChecked) }
        // The adapter receives the same book. Item clicks reach listener with the position only;
        // the Chapter object is dropped.
        chapterAdapter = ChapterListAdapter(context, book) { chapter, position -> onChapterItemClick(chapter, position) }
        mContentView.read_iv_category.adapter = chapterAdapter

        mContentView.iv_cover_slide.click { BookDetailActivity.start(context, book?.id) }
        mContentView.tv_chapter_menu.click { updateTabState(true, false) }
        mContentView.tv_label_menu.click { updateTabState(false, false) }
    }

    private fun onChapterItemClick(chapter: Chapter, position: Int) {
        listener?.onChapterSelected(position)
    }

    // Each toggle calls reverseOrder once, so checking and then unchecking returns the list to its
    // earlier order. The label reads desc when checked and asc otherwise.
    private fun onSortChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setText(if (isChecked) R.string.desc else R.string.asc)

        chapterAdapter?.also {
            it.reverseOrder()
            // Checked jumps to the top, otherwise back to the current chapter
            if (isChecked) {
                mContentView.read_iv_category.setSelection(0)
            } else {
                // Falls back to position 0 when no listener is set. The 10 is the pixel gap left
                // above the chosen row.
                mContentView.read_iv_category.setSelectionFromTop(listener?.getSelectedPosition() ?: 0, 10)
            }
        }
    }

    fun scrollToChapter(position: Int) {
        mContentView.read_iv_category.setSelection(position)
    }

    fun resetAdapter() {
        chapterAdapter?.restoreOrder()
    }

    fun setChapters(chapters: List<Chapter>) {
        chapterAdapter?.setChapters(chapters)
    }

    // When scrollChapter is true, the position is marked and scrolled to only if the adapter
    // exists and has items; a null adapter counts as 0, so nothing happens. When it is false, the
    // position is ignored and the chapter tab is forced back, recoloring the tabs and hiding the
    // labels.
    fun setChapterPosition(scrollChapter: Boolean, position: Int) {
        if (scrollChapter) {
            if (chapterAdapter?.count ?: 0 > 0) {
                chapterAdapter?.setCurrentIndex(position)
                mContentView.read_iv_category.setSelectionFromTop(position, 10)
            }
        } else {
            updateTabState(true, true)
        }
    }

    override fun onDestroy() {
        // Unregisters this delegate from ViewDelegateHelper before the base teardown runs.
        ViewDelegateHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    // Both branches set the same views, so each call repaints every themed view. Night mode gives
    // the adapter the fixed deep night theme, and day mode gives it the current display theme. The
    // tab text itself is not recolored here; the new colors show on the next updateTabState call.
    override fun applyTheme() {
        val theme = ReaderConfig.getInstance().getDisplayTheme()
        //夜间模式
        if (theme.isNightMode) {
            mContentView.tv_under_line1.setBackgroundColor(getResColor(context, R.color.color_474747))
            mContentView.tv_under_line2.setBackgroundColor(getResColor(context, R.color.color_474747))
            mContentView.setBackgroundColor(getResColor(context, R.color.read_menu_bg_night))
            mContentView.tv_novel_name.setTextColor(getResColor(context, R.color.color_cccccc))
            mContentView.cb_sort.setTextColor(getResColor(context, R.color.color_cccccc))
            mContentView.cb_sort.setButtonDrawable(R.drawable.check_sort_night)//排序图标

            chapterAdapter?.setTheme(ReadTheme.THEME_DEEP_NIGHT)
            selectedColor = Color.parseColor("#cc3d3d")
            unselectedColor = getResColor(context, R.color.color_555555)
            mContentView.tv_chapter_menu.setBackgroundColor(getResColor(context, R.color.transparent))
            mContentView.tv_label_menu.setBackgroundColor(getResColor(context, R.color.transparent))
            mContentView.bottom_menu_underline.setBackgroundColor(getResColor(context, R.color.color_474747))
        } else {
            mContentView.tv_under_line1.setBackgroundColor(getResColor(context, R.color.color_eeeeee))
            mContentView.tv_under_line2.setBackgroundColor(getResColor(context, R.color.color_eeeeee))
            //日间模式
            mContentView.setBackgroundColor(getResColor(context, theme.menuBackgroundColor))
            mContentView.tv_novel_name.setTextColor(getResColor(context, R.color.color_333333))
            mContentView.cb_sort.setTextColor(getResColor(context, R.color.color_333333))
            mContentView.cb_sort.setButtonDrawable(R.drawable.check_sort)//排序图标

            chapterAdapter?.setTheme(theme)
            selectedColor = Color.parseColor("#f54949")
            unselectedColor = getResColor(context, R.color.color_999999)
            mContentView.tv_chapter_menu.setBackgroundColor(getResColor(context, R.color.color_f9f9f9))
            mContentView.tv_label_menu.setBackgroundColor(getResColor(context, R.color.color_f9f9f9))
            mContentView.bottom_menu_underline.setBackgroundColor(getResColor(context, R.color.color_eeeeee))
        }
    }

    /**
     * 目录标签List页面
     */
    private val labelListDelegate: LabelListDelegate by lazy {
        // Built lazily on first access, so the args hold the book as it is at that moment. If this
        // is reached before init, the book passed on is null.
        val args = Bundle()
        args.putParcelable("extra_coll_book", book)
        val delegate = ViewDelegateHelper.build(this,
                LabelListDelegate::class.java,
                args,
                mContentView.fl_mark_container) as LabelListDelegate

        // The child reports each label toggle, and isAdd picks addLabel or removeLabel. Nothing
        // happens when no listener is set.
        delegate.clickListener = { label, isAdd ->
            if (isAdd) {
                listener?.addLabel(label)
            } else {
                listener?.removeLabel(label)
            }
        }
        return@lazy delegate
    }

    // Host-side contract: it supplies the labels and the current chapter position, and it receives
    // chapter picks and label changes.
    interface ChapterCallback {
        val labels: MutableList<BookLabel>
        fun getSelectedPosition(): Int
        fun addLabel(label: BookLabel)
        fun removeLabel(label: BookLabel)
        fun onChapterSelected(position: Int)
    }
}

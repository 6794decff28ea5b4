/*
 * Binds one book in the bookshelf's horizontal list. A full bind loads the cover, name, update
 * flag and read progress. The off-shelf overrides and the edit-mode checkbox state are applied on
 * every bind, including partial refreshes. In edit mode a tap flips the book's markDelete flag,
 * triggers a partial refresh and tells the listener. Otherwise a tap opens the reader, or shows a
 * toast if the book is off the shelf. A long press asks the listener to enter edit mode.
 */
package com.melronia.fsn.ui.fragment.bookshelf.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.privacy.ReaderLauncher
import app.privacy.ToastUtils
import app.analytics.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.dpToPx
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.loadUrl
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book

/**
 * 用于展示书架横向列表书籍的 [BaseItemBinder]。
 * 绑定书籍封面、名称、阅读进度，并根据编辑模式显示删除选中状态。
 */
open class HorizontalBookBinder(
    private val listener: BookshelfActionListener?
) : BaseItemBinder<Book>() {

    override fun getViewLayoutId(): Int {
        return R.layout.binder_bookshelf_horizontal
    }

    /** 绑定书籍数据到视图，根据编辑模式切换按钮显示。 */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: Book, position: Int, payloads: MutableList<Any>?) {
        val ivCover = holder.getView<ImageView>(R.id.iv_novel_img)
        val tvName = holder.getView<TextView>(R.id.tv_book_name)
        val tvUpdate = holder.getView<TextView>(R.id.tv_update)
        val tvProgress = holder.getView<TextView>(R.id.tv_book_progress)
        val tvDeleteCover = holder.getView<TextView>(R.id.tv_delete_cover)
        val imDelete = holder.getView<ImageView>(R.id.im_delete)
        val tvRecent = holder.getView<TextView>(R.id.tv_recent_read)

        // The full bind runs only for a plain bind with an empty payload list. The partial refresh
        // from onItemClick, with payload "1", skips it and changes only the state handled below. A
        // null payload list also skips it.
        if (payloads != null && payloads.isEmpty()) {
            ivCover.loadUrl(data.image_url, 4, R.mipmap.book_placeholder)
            tvName.text = data.name
            tvUpdate.visibility = if (data.update) View.VISIBLE else View.GONE
            tvRecent.gone()

            if (data.isRead) {
                val record = data.record
                record.index
                data.chapter_count
                // The progress text is built from record.index alone; the chapter count is not
                // shown.
                tvProgress.text = "读到第${record.index}章"

                // The 最近阅读 tag appears only on the first row, and only when that book has been
                // read.
                if (position == 0) {
                    tvRecent.visible()
                }
            } else {
                tvProgress.text = "未读"
            }
        }
        
        // 处理下架状态
        if (data.markOffShelf) {
            // This runs on every bind, so the off-shelf image and text replace whatever the full
            // bind set above.
            val options = RequestOptions.bitmapTransform(RoundedCorners(4.dpToPx()))
            Glide.with(ivCover.context)
                .load(R.mipmap.icon_book_off_shelf)
                .apply(options)
                .into(ivCover)
            tvProgress.text = "本书已下架"
            tvRecent.gone()
            tvUpdate.gone()
        } else {
            // For books on the shelf the cover is set again here, so partial refreshes also load
            // it.
            ivCover.loadUrl(data.image_url, 4, R.mipmap.book_placeholder)
        }

        // With no listener the row is drawn as not editing, so the checkbox stays hidden.
        val isEditMode = listener?.isEditMode() ?: false

        imDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        imDelete.setImageResource(
            if (data.markDelete) R.mipmap.icon_checkbox_checked else R.mipmap.icon_checkbox_normal
        )
        // The overlay darkens the cover only when the book is both in edit mode and marked for
        // deletion.
        if (isEditMode && data.markDelete) {
            tvDeleteCover.visible()
        } else {
            tvDeleteCover.gone()
        }
    }

    /** 处理书籍点击：编辑模式下切换选中状态，否则打开阅读器。 */
    override fun onItemClick(view: View?, position: Int, item: Book) {
        // The default here is true, unlike in convert: with no listener a tap toggles markDelete
        // instead of opening the reader.
        val isEditMode = listener?.isEditMode() ?: true
        if (isEditMode) {
            item.markDelete = !item.markDelete
            // For example, tapping the row at position 3 flips markDelete and calls
            // notifyItemChanged(3, "1"). convert then runs with payloads ["1"], so only the
            // checkbox and overlay change.
            adapter.notifyItemChanged(position, "1")
            listener?.onSelectionChanged()
        } else {
            if (!item.markOffShelf) {
                ReaderLauncher.openBookAtPosition(item, mContextOnItemBinder, 1)
                Analytics.onEvent("shelf_book_click", item.id, item.name)
            }else{
                ToastUtils.showToast("应版权方要求，本书已下架")
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int, book: Book?) {
        // The listener is told before the base handling runs, so the host can switch into edit
        // mode first.
        listener?.onEnterEditMode()
        super.onItemLongClick(view, position, book)
    }
}

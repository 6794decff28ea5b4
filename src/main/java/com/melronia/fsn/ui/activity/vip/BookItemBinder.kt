/*
 * Binds a Book to one cell of the VIP page's book grid. The cover URL and the name fill the cell's
 * image and text views. A tap passes the book, the binder's context and the value 8 to
 * openBookAtPosition.
 */
package com.melronia.fsn.ui.activity.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.privacy.ReaderLauncher.openBookAtPosition
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.loadUrl
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book

class BookItemBinder : BaseItemBinder<Book>() {
    override fun getViewLayoutId(): Int {
        return R.layout.item_vip_card_book
    }

    override fun convert(holder: BaseViewHolder, book: Book, pos: Int, payloads: MutableList<Any>?) {
        // The cover loads from image_url, with book_placeholder passed as the placeholder image.
        holder.itemView.findViewById<ImageView>(com.fenvolor.manyue.reader.R.id.im_cover).loadUrl(book.image_url, 4, R.mipmap.book_placeholder)
        holder.itemView.findViewById<TextView>(com.fenvolor.manyue.reader.R.id.tv_book_name).text = book.name
    }

    override fun onItemClick(view: View?, pos: Int, data: Book?) {
        super.onItemClick(view, pos, data)
        // data is nullable here and is handed on unchecked, so openBookAtPosition receives
        // whatever the adapter supplied.
        openBookAtPosition(data, mContextOnItemBinder, 8)
    }


}

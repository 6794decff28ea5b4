/*
 * Bottom confirmation sheet for removing the books in books whose markDelete is set, handing that
 * subset to deleteCallback when the user confirms.
 */
package com.melronia.fsn.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.dalreto.base.utils.extension.click
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book
import com.velnodex.base.dialog.BaseDialog

class BooksDeleteDialog(mContext: Context,
                        val books: List<Book>,
                        val deleteCallback: ((List<Book>) -> Unit)?
) : BaseDialog(mContext) {

    override fun getWidthPercent(): Float {
        return 0.95f
    }

    override fun getLayoutRes(): Int {
        return com.fenvolor.manyue.reader.R.layout.dialog_delete_books
    }


    override fun getAnimStyle(): Int {
        return com.fenvolor.manyue.reader.R.anim.dialog_bottom_in
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initViews(bundle: Bundle?) {
        // Counts the marked books: 5 books with 2 marked gives i = 2 and the count message, while
        // 5 of 5, or an empty list where 0 == 0, gives the delete-all message.
        val i = books.fold(0) { acc, book -> acc + if (book.markDelete) 1 else 0 }
        findViewById<TextView>(R.id.book_count_detail).text =
            if (i == books.size) "确认删除全部书籍" else "确认删除"+i+"本书籍"
        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }
        findViewById<TextView>(R.id.delete_book).click {
            // Marks are read again at click time; if deleteCallback is null, the button only
            // dismisses.
            val l = books.filter { it.markDelete }
            deleteCallback?.invoke(l)
            dismiss()
        }
    }


}

/*
 * Opens a book in the reader after recording how it was reached. Books not found in the local
 * shelf repository are retyped as browse books, and the caller's entry position is stored on the
 * book.
 */
package app.privacy

import android.content.Context
import android.widget.ImageView
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.app.AppConfig
import com.melronia.fsn.enums.BookTypeEnum
import com.melronia.fsn.enums.GenderEnum
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.mvp.model.sqlite.BookRepository
import com.melronia.fsn.ui.activity.reader.ReaderActivity

object ReaderLauncher {

@JvmStatic
fun ImageView.setPortrait(){
    val resId = if (AppConfig.getInstance().gender == GenderEnum.BOY.value) {
        R.mipmap.my_portrait
    } else {
        R.mipmap.my_portrait
    }
    setImageResource(resId)
}


/**
 * 启动阅读器
 */
@JvmStatic
fun openBook(context: Context, book: Book?, fromPosition: Int) {
    // A null book is ignored without error.
    book?.let {
        openBookAtPosition(it, context, fromPosition)
    }
}

@JvmStatic
fun openBookAtPosition(book: Book?, context: Context, fromPosition: Int) {
    if (book != null) {
        val isInShelf = BookRepository.getInstance().isExist(book.id)
        if (!isInShelf) {
            book.novel_type = BookTypeEnum.BROWSER.value
        }
        // This changes the passed Book itself; ReadLogger later reports this value under the "l9"
        // property.
        book.from_position = fromPosition
        ReaderActivity.start(context, book)
    }
}
}

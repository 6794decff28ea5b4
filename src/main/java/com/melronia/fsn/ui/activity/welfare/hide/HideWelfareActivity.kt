/*
 * Hosts a screen whose behaviour lives in HideWelfareDelegate, forwarding back presses and resume
 * to it, while start packs a Book and a chapter list into the launching intent.
 */
package com.melronia.fsn.ui.activity.welfare.hide

import android.content.Context
import android.content.Intent
import com.melronia.fsn.mvp.model.entity.Book
import com.melronia.fsn.ui.base.BaseDelegateActivity

class HideWelfareActivity : BaseDelegateActivity<HideWelfareDelegate>() {

    /**
     * Only the delegate handles the back press; super is not called here.
     */
    override fun onBackPressed() {
        delegate?.onBackPressed()
    }

    override fun onResume() {
        // The delegate's resume runs before the base class's.
        delegate?.onResume()
        super.onResume()
    }

    override fun getDelegateClass(): Class<HideWelfareDelegate>
        = HideWelfareDelegate::class.java

    companion object {
        /**
         * The Book goes in as a single extra under key_book, and the chapters as a string list
         * under key_book_chapter.
         */
        fun start(context: Context, book: Book, chapters: ArrayList<String>) {
            val intent = Intent(context, HideWelfareActivity::class.java)
            intent.putExtra("key_book", book)
            intent.putStringArrayListExtra("key_book_chapter", chapters)
            context.startActivity(intent)
        }
    }


    // 隐藏福利

}

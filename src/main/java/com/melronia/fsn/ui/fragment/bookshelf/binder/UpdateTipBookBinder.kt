/*
 * Binds a horizontal book row whose update badge follows the book's tipUpdate flag instead of its
 * update flag.
 */
package com.melronia.fsn.ui.fragment.bookshelf.binder

import android.view.View
import android.widget.TextView
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book

/**
 * 带更新角标的横向书籍绑定器，继承自 [HorizontalBookBinder]。
 */
class UpdateTipBookBinder(listener: BookshelfActionListener?) : HorizontalBookBinder(listener) {
    
    /** 先调用父类绑定，再根据 [Book.tipUpdate] 控制更新角标显隐。 */
    override fun convert(holder: BaseViewHolder, data: Book, position: Int, payloads: MutableList<Any>?) {
        super.convert(holder, data, position, payloads)
        val tvUpdate = holder.getView<TextView>(R.id.tv_update)
        // This runs after the parent on every bind, partial refreshes included. It decides the
        // badge even for off-shelf books, where the parent had hidden it.
        tvUpdate.visibility = if (data.tipUpdate) View.VISIBLE else View.GONE
    }
}

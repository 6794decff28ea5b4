/*
 * Shows the fixed add tile on the bookshelf. A tap posts a TabSwitchEvent for the category tab on
 * the EventBus, so whichever subscriber handles tab events performs the switch.
 */
package com.melronia.fsn.ui.fragment.bookshelf.binder

import android.view.View
import login.event.EventBus
import app.core.common.event.TabSwitchEvent
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.enums.TabEnum
import com.melronia.fsn.mvp.model.entity.Book

class BookshelfAddBinder : BaseItemBinder<Book>() {
    override fun getViewLayoutId(): Int = R.layout.item_bookshelf_add

    /**
     * There is nothing to bind: the tile's layout is static and the Book, which may be null, is
     * not used.
     */
    override fun convert(holder: BaseViewHolder?, data: Book?, position: Int, payloads: MutableList<Any>?) {}

    override fun onItemClick(view: View?, position: Int, item: Book?) {
        // 发送事件切换到分类页面
        EventBus.getDefault().post(TabSwitchEvent(TabEnum.CATEGORY))
    }
}

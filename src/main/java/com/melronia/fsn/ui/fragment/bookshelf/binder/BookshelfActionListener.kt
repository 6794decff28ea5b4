/*
 * Lets row binders read edit mode and report selection changes to their host.
 */
package com.melronia.fsn.ui.fragment.bookshelf.binder

/**
 * 书架交互回调接口，定义编辑模式下的操作响应。
 */
interface BookshelfActionListener {
    fun onSelectionChanged()

    fun isEditMode(): Boolean

    fun onEnterEditMode()
}

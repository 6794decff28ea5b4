/*
 * Drives the delete bar of the bookshelf edit mode: a select-all checkbox and a confirm button.
 * The button's label and enabled state follow how many books carry markDelete. The host sets both
 * listeners, calls show to reset and display the bar, calls updateSelection after each change, and
 * calls hide to close it. init starts the bar hidden.
 */
package com.melronia.fsn.ui.fragment.bookshelf

import android.os.Bundle
import com.dalreto.base.ui.delegate.ViewDelegate
import com.dalreto.base.utils.extension.click
import com.dalreto.base.utils.extension.gone
import com.dalreto.base.utils.extension.visible
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.Book
import kotlinx.android.synthetic.main.delegate_delete_bookshelf.view.*

class DeleteShelfBookDelegate : ViewDelegate() {
    // Wired to the confirm button only in resetDeleteButton, so it fires once show or a zero
    // selection has run.
    private var deleteClickListener: (() -> Unit)? = null
    // Receives the new checkbox state only when the user toggles select-all.
    private var selectAllListener: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.delegate_delete_bookshelf
    }

    override fun init(bundler: Bundle?) {
        // The isPressed check ignores the setChecked calls in updateSelection, so they do not echo
        // back as select-all.
        mRootView.im_delete_all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                selectAllListener?.invoke(isChecked)
            }
        }
        hide()
    }

    private fun resetDeleteButton() {
        mRootView.im_delete_all.setChecked(false)
        mRootView.tv_delete_confirm.text = "删除"
        mRootView.tv_delete_confirm.setEnabledPlus(false)
        mRootView.tv_delete_confirm.click {
            deleteClickListener?.invoke()
        }
    }

    // Example: 5 books with 2 marked gives "删除(2)", enabled and unchecked; 5 of 5 gives "删除全部",
    // checked.
    fun updateSelection(data: List<Book>) {
        val selectedCount = data.count { it.markDelete }
        mRootView.tv_delete_confirm.setEnabledPlus(selectedCount > 0)
        when (selectedCount) {
            // Tested before the 0 branch, so an empty list lands here: "删除全部" is checked but the
            // button stays disabled.
            data.size          -> {
                mRootView.tv_delete_confirm.text = "删除全部"
                mRootView.im_delete_all.setChecked(true)
            }

            0                  -> {
                resetDeleteButton()
                mRootView.im_delete_all.setChecked(false)
            }

            else               -> {
                mRootView.tv_delete_confirm.text = "删除($selectedCount)"
                mRootView.im_delete_all.setChecked(false)
            }
        }
    }

    fun show() {
        resetDeleteButton()
        mRootView.visible()
    }

    fun hide() {
        mRootView.gone()
    }

    fun getDeleteClickListener(): (() -> Unit)? {
        return deleteClickListener
    }

    fun setDeleteClickListener(deleteClickListener: (() -> Unit)?) {
        this.deleteClickListener = deleteClickListener
    }

    fun setSelectAllListener(selectAllListener: ((Boolean) -> Unit)?) {
        this.selectAllListener = selectAllListener
    }
}

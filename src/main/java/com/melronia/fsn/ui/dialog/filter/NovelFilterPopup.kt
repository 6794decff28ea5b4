/*
 * Builds a popup that lists the given strings in a RecyclerView with dividers, marks the row at
 * selectedIndex, and reports a tap on any other row through onFilterSelected before closing
 * itself. Construction dims the host activity's window to 70% alpha, and dismiss sets it back to
 * full. A popup that is created should therefore be shown and later dismissed. The list is bound
 * once, during construction, through setupList.
 */
package com.melronia.fsn.ui.dialog.filter

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration

import com.dalreto.base.ui.widget.recycleview.multitype.MultiAdapterHelper
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseBindingItemBinder
import com.fenvolor.manyue.reader.R
import com.fenvolor.mm.reader.databinding.BinderPopFilterBinding
import com.fenvolor.mm.reader.databinding.PopFilterNovelBinding

class NovelFilterPopup(
    private val mContext: Activity,
    private val list: List<String>,
    val selectedIndex: Int
) : PopupWindow() {

    /**
     * Inflated without a parent; its root becomes the popup's content view in init.
     */
    private val binding: PopFilterNovelBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.pop_filter_novel,
            null,
            false
        )
    private var adapterHelper: MultiAdapterHelper? = null
    /**
     * The caller assigns this after construction. dismiss sets it to null, so a reshown instance
     * reports nothing until a listener is assigned again.
     */
    var onFilterSelected: ((index: Int, text: String) -> Unit)? = null

    init {
        contentView = binding.root
        val layoutParams = mContext.window.attributes
        // Dimming is applied here at construction, not when the popup is shown; only dismiss
        // restores alpha 1.
        layoutParams.alpha = .7f
        mContext.window.attributes = layoutParams
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // A non-null background together with isOutsideTouchable lets a tap outside the popup
        // dismiss it, which also restores the window alpha through the override below.
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setupList()
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after closing so the popup no longer holds the caller's lambda.
        onFilterSelected = null
        val layoutParams = mContext.window.attributes
        layoutParams.alpha = 1f
        mContext.window.attributes = layoutParams
    }

    fun setupList() {
        val dividerItemDecoration =
            DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        // Throws if R.drawable.divider cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(mContext, R.drawable.divider)!!
        )
        binding.rvList.addItemDecoration(dividerItemDecoration)

        adapterHelper = MultiAdapterHelper.create(binding.rvList)
            .setEnableLoadMore(false)
            .buildAdapter()
            .register(String::class.java, object : BaseBindingItemBinder<String, BinderPopFilterBinding>() {
                override fun getViewLayoutId(): Int  = R.layout.binder_pop_filter
                override fun coverBinding(
                    binding: BinderPopFilterBinding,
                    item: String,
                    position: Int,
                    payloads: MutableList<Any>
                ) {
                    // Only the row whose position equals selectedIndex gets true; with an index
                    // outside the list, no row is marked.
                    binding.tvText.setEnabledPlus(position == selectedIndex)
                    binding.tvText.text = item
                }

                override fun onItemClick(v: View, position: Int, item: String) {
                    super.onItemClick(v, position, item)
                    // Tapping the row that is already selected does nothing and leaves the popup
                    // open.
                    if (position == selectedIndex) return
                    onFilterSelected?.invoke(position, item)
                    // The callback runs first because dismiss clears onFilterSelected.
                    dismiss()
                }
            })
        adapterHelper?.updateItemsWithNotify(list, true, true)
    }
}

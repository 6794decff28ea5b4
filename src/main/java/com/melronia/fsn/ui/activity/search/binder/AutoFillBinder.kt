/*
 * Binds one AutoFill suggestion row. It builds a display string from the item's name and author
 * and passes it, with the listener's keyword and a resource colour, to AppTextUtils.highlightText.
 * It then forwards row taps to the listener after the base click handling.
 */
package com.melronia.fsn.ui.activity.search.binder

import android.view.View
import android.widget.TextView
import app.privacy.AppTextUtils
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemBinder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.utils.extension.getResColor
import com.fenvolor.manyue.reader.R
import com.melronia.fsn.mvp.model.entity.AutoFill

/**
 * 搜索自动补全
 *
 */
class AutoFillBinder(private var listener: AutoFillListener?) : BaseItemBinder<AutoFill>() {

    override fun convert(
        holder: BaseViewHolder,
        item: AutoFill,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // For example, name "A" and author "B" give "A(B)". A null or empty name shows only the
        // author.
        val name = with(item) {
            if (!name.isNullOrEmpty()) "${name}(${author})" else author
        }

        val nameTv = holder.itemView.findViewById<TextView>(R.id.tv_auto_fill_name)
        AppTextUtils.highlightText(
            nameTv,
            name,
            listener?.getKeyword(),
            getResColor(holder.itemView.context, R.color.text_color_F54949_cc3d3d)
        )
        // The separate author view appears only in the empty-name case above, so the two branches
        // stay in step.
        holder.itemView.findViewById<TextView>(R.id.tv_auto_fill_author).visibility = if (item.name.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        item: AutoFill
    ) {
        // The base handling runs first. With a null listener, nothing else happens.
        super.onItemClick(view, position, item)
        listener?.onAutoFillClick(item)
    }

    override fun getViewLayoutId() = R.layout.item_auto_fill
}

/*
 * Dialog base that builds its content from a data binding. The parent's onCreate calls
 * getLayoutView, which inflates getLayoutId() and stores the binding, so binding is usable from
 * init onward.
 */
package com.dalreto.base.ui.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalreto.base.R

abstract class BaseBindingDialog<Binding : ViewDataBinding>(mContext: Context, @StyleRes theme: Int = R.style.blackDialog)
    : BaseLibDialog(mContext, theme) {

    lateinit var binding: Binding

    private var layoutView: View? = null
    
    override fun getLayoutView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(), null, false)
        return binding.root
    }

    override fun setLayoutView(layoutView: View?) {
        this.layoutView =  layoutView
    }

}

/*
 * Inflates the delegate's layout through DataBinding and keeps the binding for subclasses.
 */
package com.dalreto.base.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingViewDelegate<Binding : ViewDataBinding> : ViewDelegate() {
    lateinit var binding: Binding
    override fun getLayoutView(root: ViewGroup): View? {
        return try {
            val inflater: LayoutInflater = LayoutInflater.from(this.getContext())
            // Not attached to root. On any failure null is returned and binding stays
            // uninitialized, so reading it afterwards throws.
            binding = DataBindingUtil.inflate(
                inflater, getLayoutId(), root, false
            )
            binding.getRoot()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

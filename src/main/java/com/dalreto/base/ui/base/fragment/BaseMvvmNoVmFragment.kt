/*
 * Data-binding fragment without its own ViewModel; subclasses supply only the binding type.
 */
package com.dalreto.base.ui.base.fragment

import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.IView

abstract class BaseMvvmNoVmFragment<Binding : ViewDataBinding> :
    BaseMvvmFragment<BaseViewModel<IView>, Binding, IView>()

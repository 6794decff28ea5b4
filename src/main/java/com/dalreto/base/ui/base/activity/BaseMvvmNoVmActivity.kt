/*
 * Data-binding activity base whose ViewModel type argument is the plain BaseViewModel typed with
 * IView.
 */
package com.dalreto.base.ui.base.activity

import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.IView

abstract class BaseMvvmNoVmActivity<Binding : ViewDataBinding>
    : BaseMvvmActivity<BaseViewModel<IView>, Binding, IView>()

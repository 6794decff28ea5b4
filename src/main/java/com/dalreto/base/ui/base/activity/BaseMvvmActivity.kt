/*
 * Activity base that inflates its layout through data binding, creates the ViewModel named by the
 * first generic argument and gives it this activity as its view. onCreate runs the parent setup
 * first, which skips content because isMvvmMode is true. It then builds the binding and calls
 * initForSave, so subclasses find binding and viewModel ready.
 */
package com.dalreto.base.ui.base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.IView
import com.dalreto.base.utils.LogUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmActivity<ViewModel: BaseViewModel<V>, Binding: ViewDataBinding, V: IView>
    : BaseActivity(), IView
{
    lateinit var binding  : Binding
            var         viewModel : ViewModel? = null

    override var isMvvmMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        bActivity = this
        initDataBinding()
        initForSave(savedInstanceState)
    }

    private fun initDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = createViewModel()
        viewModel?.view = this as V
        // An id of 0 means the layout has no variable, so the ViewModel is not bound into it.
        if (getVariableId() != 0) {
            binding.setVariable(getVariableId(), viewModel)
        }
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    open fun createViewModel(): ViewModel? {
        val superClass: Type? = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            // For MainActivity : BaseMvvmActivity<MainVm, MainBinding, MainActivity>, argument 0
            // is MainVm. A subclass of MainActivity has a non-parameterized superclass, so it
            // reaches the error log instead.
            val entityClass: Class<*>? = if (superClass.actualTypeArguments.size > 1 && superClass.actualTypeArguments[0] is Class<*>) {
                superClass.actualTypeArguments[0] as Class<*>
            } else {
                null
            }
            return if (entityClass != null) {
                return ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory(application)
                ).get(entityClass as Class<ViewModel>)
            }
            else {
                null
            }
        }
        LogUtils.e("Robin", "view model create error")
        return null
    }

    open fun getVariableId()                 = 0

    override fun obtainActivity(): BaseMvvmActivity<ViewModel, Binding, V>
            = this
    override fun lifeOwner():  BaseMvvmActivity<ViewModel, Binding, V>
            = this

}

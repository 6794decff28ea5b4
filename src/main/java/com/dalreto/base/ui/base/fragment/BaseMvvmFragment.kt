/*
 * Fragment base that inflates a data-binding layout and builds its ViewModel from the first type
 * argument of the subclass's generic superclass. In onCreateView the binding is inflated once and
 * the ViewModel is fetched and given this fragment as its view. The ViewModel is set as a binding
 * variable only when getVariableId is non-zero, and initForSave runs last.
 */
package com.dalreto.base.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.IView
import com.dalreto.base.utils.LogUtils
import java.lang.reflect.ParameterizedType

/**
 * 使用MVVM架构，绑定数据
 */
abstract class BaseMvvmFragment<ViewModel : BaseViewModel<V>, Binding : ViewDataBinding, V : IView>
    : BaseFragment(), IView {

    lateinit var binding: Binding
    var viewModel: ViewModel? = null

    /**
     * 创建ViewModel
     */
    open fun createViewModel(): ViewModel? {
        val type = javaClass.genericSuperclass
        var tClass: Class<ViewModel>? = null
        // Fragment，获取ViewModel实例
        if (type is ParameterizedType) {
            tClass =
                if (type.actualTypeArguments.size > 1 && type.actualTypeArguments[0] is Class<*>) {
                    type.actualTypeArguments[0] as Class<ViewModel>
                } else {
                    return null
                }
            // Scoped to this fragment, so repeated onCreateView calls get the same instance from
            // the provider.
            return ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
            )
                .get(tClass)
        }
        LogUtils.e("Leng", "view model create error")
        return null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            binding =
                DataBindingUtil.inflate(
                    inflater, getLayoutId(), container, false
                )
            mRootView = binding.root
        }
        //创建一个泛型ViewModel
        viewModel = createViewModel()
        viewModel?.view = this as V
        //将模型和视图绑定起来
        if (getVariableId() != 0) {
            binding.setVariable(getVariableId(), viewModel)
        }
        //绑定生命周期
        binding.setLifecycleOwner(this)
        initForSave(arguments)
        return mRootView
    }

    open fun getVariableId(): Int {
        return 0
    }
    override fun lifeOwner(): BaseMvvmFragment<ViewModel, Binding, V> {
        return this
    }

    override fun obtainActivity(): AppCompatActivity {
        return this.bActivity
    }

}

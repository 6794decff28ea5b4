/*
 * Base fragment that inflates layoutId as its view and keeps RxJava subscriptions in a lazily
 * created CompositeDisposable. The subscriptions are cleared when the view is destroyed, not when
 * the fragment is. getView_ goes through requireView, so it throws if called when no view exists.
 */
package com.melronia.fsn.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arms.base.BaseFragment
import com.arms.mvp.IPresenter
import com.dalreto.base.i.IRxDisManger
import app.core.di.component.AppComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseCommonFragment : BaseFragment<IPresenter>(),  IRxDisManger {


    override var disposables: CompositeDisposable? = null

    abstract val layoutId: Int

    fun <T : View> getView_(id: Int): T = requireView().findViewById(id)

    /**
     * 添加订阅者
     *
     * @param disposable
     */
    override fun addReqDisposable(disposable: Disposable?) {
        // Null disposables are ignored; the container is created on the first non-null one.
        if (disposable == null) return
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    /**
     * 注销所有订阅者
     */
    override fun clear() {
        disposables?.clear()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun setupComponent(appComponent: AppComponent) {

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Clearing here ties subscriptions to the view's lifetime. clear keeps the container usable,
     * so a view recreated from the back stack can add new subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        //取消当前Fragment下所有的订阅
        clear()
    }
}

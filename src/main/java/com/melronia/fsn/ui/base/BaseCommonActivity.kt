/*
 * Base activity that gathers RxJava subscriptions into one lazily created CompositeDisposable and
 * clears it in onDestroy. bActivity returns this activity for calls that need an
 * AppCompatActivity.
 */
package com.melronia.fsn.ui.base

import androidx.appcompat.app.AppCompatActivity
import com.arms.base.BaseActivity
import com.arms.mvp.IPresenter
import com.dalreto.base.i.IRxDisManger
import app.core.di.component.AppComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseCommonActivity : BaseActivity<IPresenter>(),  IRxDisManger {


    override var disposables: CompositeDisposable? = null

    val bActivity: AppCompatActivity
        get() = this


    /**
     * 添加订阅者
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

    /**
     * clear runs after super.onDestroy and disposes every subscription added here.
     */
    override fun onDestroy() {
        super.onDestroy()

        //取消当前Activity下所有的订阅
        clear()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }
}

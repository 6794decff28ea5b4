/*
 * Base fragment that keeps a typed reference to its host activity, caches its inflated root view
 * and lazily creates a LoadSir service whose target is the fragment itself. onAttach must run
 * before bActivity is read. onCreateView then inflates once and calls initForSave with the
 * fragment arguments on every view creation.
 */
package com.dalreto.base.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalreto.base.i.IRxDisManger
import com.dalreto.base.ui.base.IBase
import com.kingja.loadsir.core.LoadService
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), IRxDisManger, IBase {
    lateinit var bActivity: AppCompatActivity
    var mRootView: View? = null
    override var disposables: CompositeDisposable? = null

    override val loadSirService: LoadService<Any> by lazy {
        getLoadService()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        this.bActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated only once, so a recreated view reuses the same View object.
        if (mRootView == null) {
            mRootView = getRootView(inflater)
        }
        initForSave(arguments)
        return mRootView
    }

    open fun getRootView(inflater: LayoutInflater): View? {
        return inflater.inflate(getLayoutId(), null)
    }

    override fun getLoadSirTarget(): Any {
        return this
    }

    abstract fun getLayoutId(): Int
    abstract fun initForSave(savedInstanceState: Bundle?)

}

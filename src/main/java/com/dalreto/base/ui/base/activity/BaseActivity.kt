/*
 * Base activity that styles the status and navigation bars, then either sets the content itself or
 * leaves that to MVVM subclasses. It also tracks Rx subscriptions and a lazily registered LoadSir
 * service, and initForSave runs only after content is set.
 */
package com.dalreto.base.ui.base.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.dalreto.base.R
import com.dalreto.base.i.IRxDisManger
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.dalreto.base.ui.base.IBase
import com.kingja.loadsir.core.LoadService
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity
    : AppCompatActivity(), IRxDisManger, IBase {

    open  var     isMvvmMode = false
    lateinit var  bActivity  : AppCompatActivity

    // LoadSir wraps the content layout, so load states cover the activity's content area.
    override fun getLoadSirTarget() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    override var disposables: CompositeDisposable? = null
    // Registers on first access, so read it only after setContentView, or the content child it
    // wraps does not exist yet.
    override val loadSirService: LoadService<Any> by lazy {
        getLoadService()
    }

    /**
     * 隐藏系统栏
     */
    protected open fun hideSystemBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    // Compares only the night bits of uiMode, so an unspecified mode counts as day.
    open fun isNightModel() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES)

    open fun navigationBarColor() = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bActivity = this
        ImmersionBar.with(this)
            .statusBarColorTransformEnable(false)
            .navigationBarColor(navigationBarColor())
            .statusBarDarkFont(!isNightModel())
            .init()

        // MVVM subclasses set this to true and install content through data binding, so this
        // branch is skipped for them.
        if (!isMvvmMode) {
            // A non-null layout view wins, and the layout id is used only when getLayoutView
            // returns null.
            getLayoutView()?.apply {
                setContentView(this)
            } ?: setContentView(getLayoutId())
            initForSave(savedInstanceState)
        }
    }

    open fun getLayoutView() : View? = null

    abstract fun initForSave(savedInstanceState: Bundle?)

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 显示系统栏
     */
    protected open fun showSystemBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

}

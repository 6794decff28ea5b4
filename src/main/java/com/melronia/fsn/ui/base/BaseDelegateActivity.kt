/*
 * Base activity that hosts a ViewDelegate: initView supplies activity_delegate as the layout, and
 * initData builds the delegate of the class returned by getDelegateClass into its fl_container
 * frame through ViewDelegateHelper. The helper's registration for this activity is removed in
 * onDestroy.
 */
package com.melronia.fsn.ui.base

import android.os.Bundle
import android.widget.FrameLayout
import com.arms.base.BaseLibActivity
import com.dalreto.base.ui.delegate.ViewDelegate
import com.dalreto.base.ui.delegate.ViewDelegateHelper
import com.jobvlew.x_common.R
import app.core.di.component.AppComponent

/**
 * 基于ViewDelegate设计思想的Activity
 *
 */
abstract class BaseDelegateActivity<D : ViewDelegate?> : BaseLibActivity() {
  protected var delegate: D? = null

  abstract fun getDelegateClass(): Class<D>?

  override fun initData(savedInstanceState: Bundle?) {
    // fl_container is looked up from the layout returned by initView, so that layout must already
    // be set when this runs.
    delegate =
        (ViewDelegateHelper.build(
            this, getDelegateClass(), savedInstanceState, findViewById<FrameLayout>(R.id.fl_container)
        ))
  }

  override fun initView(savedInstanceState: Bundle?): Int {
    return R.layout.activity_delegate
  }

  override fun onDestroy() {
    // Unregistering happens before super.onDestroy, so the helper drops this activity before the
    // base teardown runs.
    ViewDelegateHelper.getInstance().unregister(this)
    super.onDestroy()
  }

  protected fun getViewDelegate(): D? {
    return delegate
  }

  override fun setupActivityComponent(appComponent: AppComponent) {
  }
}

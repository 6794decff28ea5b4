/*
 * Callbacks that StartViewModel and ConfigAdObserver use to drive StartActivity.
 */
package com.melronia.fsn.ui.activity.splash

import com.dalreto.base.ui.base.IView

interface StartView : IView {
    fun navigateNext()
    fun showSplashAd()
}

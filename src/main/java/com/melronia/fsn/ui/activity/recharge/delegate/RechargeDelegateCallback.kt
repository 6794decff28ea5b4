package com.melronia.fsn.ui.activity.recharge.delegate

interface RechargeDelegateCallback {

    /**
     * The adapter position of the selected package.
     */
    val selectedIndex: Int

    val isEnabled: Boolean

    fun onPageChanged(index: Int)
}

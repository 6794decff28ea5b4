package com.melronia.fsn.ui.activity.recharge.delegate

interface RechargeDelegateCallback {

    /**
     * Callers should check hasSelection before relying on getSelectedIndex.
     */
    fun setSelectedIndex(index: Int)

    fun hasSelection(): Boolean

    fun getSelectedIndex(): Int
}

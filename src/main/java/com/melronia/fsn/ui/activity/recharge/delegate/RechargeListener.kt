/*
 * Receives footer and item taps plus loading on or off.
 */
package com.melronia.fsn.ui.activity.recharge.delegate

interface RechargeListener {
    fun onItemClick()
    fun setLoading(loading: Boolean)
}

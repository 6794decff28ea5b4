/*
 * Lets the recharge flow tell its host when an order query starts and when it ends.
 */
package com.melronia.fsn.ui.activity.recharge

interface RechargeCallback {
    /**
     * 再次拉起查询订单状态
     */
    fun onRequeryStart()

    /**
     * 订单状态查询完毕
     */
    fun onQueryDone()
}

/*
 * Host-side contract for AdManager. It supplies the context, ids, user and network details and the
 * debug flags used for SDK setup, and it receives the events, logs and enable checks that
 * AdManager forwards.
 */
package com.melronia.ad

import android.content.Context

import com.melronia.ad.model.AdEntity

interface AdManageConfigProvider {
    fun context(): Context
    fun deviceId(): String
    fun appName(): String
    fun gender(): String
    fun userId(): String
    fun channel(): Int
    fun gdtAppId(): String
    fun ttAppId(): String
    fun beiZiAppId(): String
    fun isDebug(): Boolean
    fun oaid(): String
    fun netType(): Int

    fun enableGroMore(): Boolean

    fun onEvent(eventId: String, vararg params: String)

    /**
     * AdManager.onLog passes its adZone argument into adTag.
     */
    fun onLog(adTag: String, adName: AdPlatformEnum, adUnitId: String, adStatus: Int, extra: AdState)
    fun isAdEnable(entity: AdEntity?):Boolean

}

/*
 * Lifecycle stages of an ad, reported through onLog.
 */
package com.melronia.ad

/**
 * @Description 广告事件
 */
enum class AdState {
    start,
    begin,
    ad_successed,
    ad_failed,
    ad_exposed,
    closed
}

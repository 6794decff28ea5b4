/*
 * Holds the daily sign-in list. A day counts as signed only when sign_type is 1, which finishSign
 * sets locally, so unSignToday flips after finishSign on the selected day.
 */
package com.melronia.fsn.mvp.model.entity

import com.google.gson.annotations.SerializedName

class DailySignListEntity {
    var rule: String? = null
    var sign_list: List<DailySignBean>? = null

    /**
     * 判断今天是否有可签的天
     */
    fun unSignToday(): Boolean = sign_list?.find {
        // A null or empty list, or a selected day already signed, gives false.
        it.select && !it.hasFinishSign()
    } != null

    class DailySignBean {
        var sign_id = 0
        var sign_type = 0
        var day = 0
        var title: String? = null
        var count = 0
        var mystic = false
        var select = false
        var success_desc: String? = null
        var day_desc: String? = null

        @SerializedName("couponInfos")
        var coupons: List<CouponInfo>? = null

        fun finishSign() {
            sign_type = 1
        }

        fun hasFinishSign() = sign_type == 1
    }
}

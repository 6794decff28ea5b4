/*
 * Mirrors the JSON of a welfare payload: recharge_list is null when absent, and each offer's
 * fields are nullable strings except show_type, which defaults to 0.
 */
package com.melronia.fsn.mvp.model.entity

/**
 * Payload of a welfare activity (ActivityBean.attach_body): the recharge offers it makes.
 */
class HideWelfareEntity {
    var recharge_list: List<RechargeListDTO>? = null

    /**
     * One offer: the package code to order, its price and title, the pay types ("1,2"), whether
     * to show the reminder (show_type 1) and the Alipay discount text.
     */
    class RechargeListDTO {
        var code: String? = null
        var final_money: String? = null
        var order_subject: String? = null
        /**
         * One comma-separated string, so a caller must split it to get each pay type.
         */
        var pay_type: String? = null
        /**
         * Defaults to 0, so an offer without show_type does not show the reminder.
         */
        var show_type = 0
        var alipay_random_free: String? = null
    }
}

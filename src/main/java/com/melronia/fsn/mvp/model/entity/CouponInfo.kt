/*
 * Data holder for a coupon result: a count, a price string and success text around one nested
 * Coupon, whose amounts are integers while its times stay strings.
 */
package com.melronia.fsn.mvp.model.entity

class CouponInfo {
    var count = 0
    var price: String? = null
    var success_desc: String? = null
    var coupon: Coupon? = null

    class Coupon {
        var id = 0
        var status = 0
        var valid_days = 0
        var min_order_money = 0
        var price = 0
        var name: String? = null
        var code: String? = null
        var price_desc: String? = null
        var condition_desc: String? = null
        var create_time: String? = null
        var update_time: String? = null
        var long_name: String? = null
    }
}

/*
 * Mutable holder for button text, a label, a Book list, a User and a status, defaulting to null or
 * zero.
 */
package com.melronia.fsn.mvp.model.entity

import java.util.ArrayList

data class VipDetail(
    var buttonTxt: String? = null,
    var label: String? = null,
    var novelInfoList: ArrayList<Book>? = null,
    var userInfo: User? = null,
    var vipStatus: Int = 0
)

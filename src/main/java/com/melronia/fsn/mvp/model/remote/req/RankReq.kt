/*
 * Ranking request whose gender defaults to AppConfig's current gender, read each time an instance
 * is built.
 */
package com.melronia.fsn.mvp.model.remote.req

import com.melronia.fsn.app.AppConfig

data class RankReq(
    val location: Int = 0,
    val suit_gender: Int = AppConfig.getInstance().getGender(),
    val ranking_type: Int = 0,
    var category_name: String? = null
) : BaseReq() {
    constructor(location: Int = 0) : this(
        location,
        AppConfig.getInstance().getGender(),
        0, null
    )

    /**
     * Passes ranking_type through, using the current gender and a null category name.
     */
    constructor(location: Int = 0, ranking_type: Int = 0) : this(
        location,
        AppConfig.getInstance().getGender(),
        ranking_type, null
    )
}

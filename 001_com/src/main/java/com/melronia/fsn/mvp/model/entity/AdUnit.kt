package com.melronia.fsn.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Fields are private with no accessors, so Gson can populate them but other code cannot read them.
 */
class AdUnit {

    /**
     * JSON keys are snake_case, so each field maps its key explicitly.
     */
    @SerializedName("ad_code")
    private var adCode: String? = null

    @SerializedName("ex_code")
    private var exCode: String? = null

    @SerializedName("source")
    private var source: Int? = null

    @SerializedName("cache_num")
    private var cacheNum: Int? = null

    @SerializedName("expire_time")
    private var expireTime: Int? = null

    @SerializedName("ad_type")
    private var adType: Int? = null

    @SerializedName("sort")
    private var sort: Int? = null
}

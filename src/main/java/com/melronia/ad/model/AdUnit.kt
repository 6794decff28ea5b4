package com.melronia.ad.model

import com.google.gson.annotations.SerializedName

/**
 * One ad unit of a rule level. Gson fills the fields; the ad module reads the code, source, expiry
 * and sort.
 */
class AdUnit {

    /**
     * JSON keys are snake_case, so each field maps its key explicitly.
     */
    @SerializedName("ad_code")
    var ad_code: String? = null

    @SerializedName("ex_code")
    private var exCode: String? = null

    @SerializedName("source")
    var source: Int = 0

    @SerializedName("cache_num")
    private var cacheNum: Int? = null

    @SerializedName("expire_time")
    var expire_time: Int = 0

    @SerializedName("ad_type")
    private var adType: Int? = null

    @SerializedName("sort")
    var sort: Int = 0
}

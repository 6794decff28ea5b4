/*
 * Builds a request parameter map seeded with BaseReq's fields, which callers then extend by
 * chaining addParam.
 */
package com.melronia.fsn.mvp.model.remote.req

import com.velnodex.base.utils.GsonUtils

class FromReq private constructor(): HashMap<String,Any?>(){

    companion object{
        // Starts a request map holding the common fields of BaseReq.
        fun create(): FromReq {
            // A JSON round trip of a fresh BaseReq turns its fields into map entries; if the cast
            // fails, the map starts empty.
            val map = GsonUtils.fromJson(HashMap::class.java, GsonUtils.toJson(BaseReq())) as? HashMap<String, Any?>
            return FromReq().apply {
                if (map != null) {
                    this.putAll(map)
                }
            }
        }
    }

    fun addParam(key: String?, value: Any?): FromReq {
        key?.let {
            // A null value removes the key, and a null key changes nothing.
            if (value == null) {
                this.remove(it)
            } else {
                put(it, value)
            }
        }
        return this
    }
}

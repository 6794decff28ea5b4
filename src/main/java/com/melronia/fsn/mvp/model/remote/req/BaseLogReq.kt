/*
 * Builds a log request from an event name, optional novel and chapter fields, and a list of extra
 * property maps. The secondary constructors set the chapter fields they omit to null and the index
 * to zero.
 */
package com.melronia.fsn.mvp.model.remote.req

import com.melronia.log.model.ILogReq

class BaseLogReq(
    event: String?,
    novel_id: String?,
    novel_name: String?,
    chapter_id: String? = null,
    chapter_name: String? = null,
    chapter_index: Int = 0
) : BaseReq(), ILogReq {

    constructor(event:String?):this(event,null,null)
    constructor(event: String?, novel_id: String?, novel_name: String?, chapter_id: String?) : this(event, novel_id, novel_name, chapter_id, null,0)
    constructor(event: String?, novel_id: String?, novel_name: String?, chapter_id: String?, chapter_name: String?) : this(event, novel_id, novel_name, chapter_id, chapter_name,0)
    constructor(event: String?, novel_id: String?, novel_name: String?) : this(event, novel_id, novel_name, null,null)
    var event: String? = event

    private var novel_id: String? = novel_id
    private var novel_name: String? = novel_name
    private var chapter_id: String? = chapter_id
    private var chapter_name: String? = chapter_name
    private var chapter_index: Int = chapter_index


    /**
     * Each addProperties or setProperties call appends a separate map, so a key repeated across
     * calls stays in two entries.
     */
    private val properties = mutableListOf<Map<String, Any?>>()

    fun addProperties(map: Map<String, Any?>?) {
        // Null or empty maps are dropped, so calling setProperties with no pairs adds nothing.
        if(!map.isNullOrEmpty()) {
            properties.add(map)
        }
    }

    /**
     * A null event is reported as the literal text "null".
     */
    override fun event(): String = event ?: "null"

    fun setProperties(vararg pairs: Pair<String, Any?>) {
        val map = HashMap<String, Any?>()
        // If a key repeats, the later pair wins: (a,1),(a,2) stores a=2.
        pairs.forEach { (t: String, u: Any?) ->
            map[t] = u
        }
        addProperties(map)
    }
}

/*
 * Serializable rank label holding a name, numeric id and optional category strings.
 */
package com.melronia.fsn.mvp.model.remote.resp

import java.io.Serializable

class RankLabel(var name: String? = null) : Serializable {
    var id = 0
    var cateList: List<String>? = null
}

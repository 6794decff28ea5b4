/*
 * Serializable named group holding rank labels in insertion order.
 */
package com.melronia.fsn.mvp.model.remote.resp

import java.io.Serializable

class TypeRankLabel(var name: String? = null) : Serializable {
    var rankTypeSet: LinkedHashSet<RankLabel> = LinkedHashSet()
}

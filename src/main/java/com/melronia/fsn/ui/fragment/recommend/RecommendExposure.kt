/*
 * Reports each id to the callback only the first time it is tracked, remembering seen ids for the
 * process lifetime.
 */
package com.melronia.fsn.ui.fragment.recommend

object RecommendExposure {
    private val exposedIds = mutableListOf<String>()
    private var callback: ((String) -> Unit)? = null
    
    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }
    
    fun trackExposure(id: String) {
        synchronized(exposedIds) {
            if (exposedIds.contains(id)) {
                return
            }
            exposedIds.add(id)
        }
        // Runs outside the lock, reading whichever callback is currently set.
        callback?.invoke(id)
    }
}

/*
 * Callbacks for AutoFillBinder: the keyword used for highlighting, and the tapped suggestion.
 */
package com.melronia.fsn.ui.activity.search.binder

import com.melronia.fsn.mvp.model.entity.AutoFill

interface AutoFillListener {
    fun onAutoFillClick(searchWord: AutoFill)
    fun getKeyword(): String?
}

/*
 * Wraps a list of strings as one value with data-class equality and copy.
 */
package com.melronia.fsn.ui.activity.search.binder

data class HotLabelItem(val list : List<String>)

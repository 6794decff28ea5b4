/*
 * Holds a tag's name and a resource id that is 0 when none is given.
 */
package com.melronia.fsn.ui.fragment

data class Tag(val name:String, val res : Int = 0)

/*
 * Pairs a section name with the ordered list of tags shown in it.
 */
package com.melronia.fsn.ui.fragment

data class ClassifyInfo(val classifyName:String,  val info:List<Tag>)

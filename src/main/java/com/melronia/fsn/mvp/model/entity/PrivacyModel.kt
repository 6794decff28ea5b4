package com.melronia.fsn.mvp.model.entity

/**
 * An agreement page: its title, the keyword (with 《》) that links to it in a text, its path on
 * the backend, and its link type (PrivacyLinks gives type 1 a click callback).
 */
class PrivacyModel(val title: String, val keyword: String, val value: String, val type: Int)

package com.melronia.fsn.ui.fragment.category.model

/**
 * Holds a category name that only this class can reassign, alongside a private enabled flag.
 */
class CategoryInfo(private var enabled: Boolean, categoryName: String) {
    var categoryName: String = categoryName
        private set
}

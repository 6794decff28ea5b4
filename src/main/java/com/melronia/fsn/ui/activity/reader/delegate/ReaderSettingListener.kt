/*
 * Callbacks the settings panel calls after it stores a page mode, font size, font face or theme
 * change.
 */
package com.melronia.fsn.ui.activity.reader.delegate

import com.melronia.fsn.widget.page.ReadTheme
import com.melronia.fsn.widget.page.anim.PageMode

interface ReaderSettingListener {

    fun onPageModeChanged(pageMode: PageMode)

    fun onFontSizeChanged(fontSize: Int)

    fun onFontChanged()

    fun onThemeChanged(theme: ReadTheme)
}

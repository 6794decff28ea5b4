package com.melronia.fsn.ui.delegate

/**
 * Empty interface; UnlockPageDelegate keeps an optional instance as its listener.
 */
interface UnlockListener {
}

/*
 * Clears the highest bit of an Int, so the result is never negative.
 */
package com.melronia.fsn.ui.activity.recharge.delegate

object IntBits {
    fun clearSignBit(i: Int): Int {
        return i and 0x7FFFFFFF
    }
}

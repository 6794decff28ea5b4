/*
 * Base clickable span that draws text in a fixed color, with no underline and a transparent
 * background; subclasses supply onClick.
 */
package app.privacy

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorLinkSpan(private val textColor: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
        ds.bgColor = Color.TRANSPARENT
    }
}

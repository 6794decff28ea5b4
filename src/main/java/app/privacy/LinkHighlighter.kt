/*
 * Turns every match of a keyword in a string into a colored clickable span on a TextView and
 * forwards taps to a listener.
 */
package app.privacy

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

object LinkHighlighter {

@JvmStatic
fun linkifyText(tv: TextView, str: String?, keyword: String?, linkColor: Int, clickListener: View.OnClickListener?) {
    val spannableString = SpannableStringBuilder(str)
    // The keyword is compiled as a regular expression, so characters such as '.' or '(' act as
    // regex syntax.
    val pattern = Pattern.compile(keyword)
    val matcher = pattern.matcher(spannableString)
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        val colorLinkSpan = object : ColorLinkSpan(linkColor) {
            override fun onClick(widget: View) {
                tv.highlightColor = Color.TRANSPARENT
                clickListener?.onClick(tv)
            }
        }
        spannableString.setSpan(colorLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    tv.text = spannableString
    // Without this movement method, the TextView does not dispatch taps to the spans.
    tv.movementMethod = LinkMovementMethod.getInstance()
}
}

package app.parent.base.common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Text with a coloured part. */
object SpanUtils {

    /** Shows [text] in [textView] with the characters in [range] (end exclusive) in [color]. */
    @JvmStatic
    fun setColorSpan(textView: TextView?, text: String, range: IntRange, color: Int) {
        textView ?: return
        val span = SpannableString(text)
        val start = range.first.coerceIn(0, text.length)
        val end = range.last.coerceIn(start, text.length)
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
    }

    @JvmStatic
    fun setSpanColor(textView: TextView?, text: String, range: IntRange, color: Int) =
        setColorSpan(textView, text, range, color)
}

/*
 * Supplies a value on each call, chosen by kind: 0 a new Rect, 1 the Int parsed from the color
 * string, 2 a new RectF, and 3 or higher a new anti-aliased Paint. Callers must cast the result to
 * suit the kind.
 */
package actions

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlin.jvm.internal.Lambda

class ViewFactory(private val kind: Int) : Lambda<Any>(0), () -> Any {
    companion object {
        val RECT = ViewFactory(0)
        val SCRIM_COLOR = ViewFactory(1)
        val RECT_F = ViewFactory(2)
        val PAINT = ViewFactory(3)
    }
    override fun invoke(): Any {
        return when (kind) {
            0 -> Rect()
            1 -> Color.parseColor("#d9000000")
            2 -> RectF()
            else -> Paint(Paint.ANTI_ALIAS_FLAG)
        }
    }
}

/*
 * Builds a new anti-aliased Paint on each call from the title bar's current lineColor and
 * lineWidth.
 */
package ui

import android.graphics.Paint
import com.dalnevia.parent.ui.widget.TitleBar

class TitleBarPaintProvider(private val titleBar: TitleBar) : () -> Paint {

    override fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = titleBar.lineColor
            strokeWidth = titleBar.lineWidth
        }
        return paint
    }
}

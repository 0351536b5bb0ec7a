/*
 * Function objects that each hand back a value for one of four keys: a parsed shadow color, a new
 * Path for the outline or clip key, or a new RectF. The companion holds one shared provider per
 * key.
 */
package ui

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

class ShapeProvider(private val type: Int) : () -> Any {

    companion object {
        /**
         * Keys of the providers below; declared first, as the providers read them when the companion is set up.
         */
        const val shadowColorKey = 0

        const val outlinePathKey = 1

        const val clipPathKey = 2

        const val rectFKey = 3

        val shadowColorProvider = ShapeProvider(shadowColorKey)

        val outlinePathProvider = ShapeProvider(outlinePathKey)

        val clipPathProvider = ShapeProvider(clipPathKey)

        val rectFProvider = ShapeProvider(rectFKey)
    }

    /**
     * Path and RectF are created anew on every call, so callers never share them through a
     * provider.
     */
    override fun invoke(): Any {
        return when(type) {
            shadowColorKey -> {
                Color.parseColor("#bf000000")
            }
            outlinePathKey, clipPathKey -> {
                if (type == clipPathKey) {
                    Path()
                } else {
                    Path()
                }
            }
            else -> {
                RectF()
            }
        }
    }
}

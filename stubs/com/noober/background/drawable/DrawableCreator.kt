// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background.drawable): a builder of GradientDrawable
// shapes with the setters the code calls (sizes accepted as Int or Float pixels).
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {

    class Builder {
        private var solidColor: Int? = null
        private var strokeColor: Int? = null
        private var strokeWidth = 0f
        private var cornersRadius = 0f

        fun setSolidColor(color: Int): Builder = apply { solidColor = color }

        fun setStrokeColor(color: Int): Builder = apply { strokeColor = color }

        fun setStrokeWidth(width: Float): Builder = apply { strokeWidth = width }

        fun setStrokeWidth(width: Int): Builder = setStrokeWidth(width.toFloat())

        fun setCornersRadius(radius: Float): Builder = apply { cornersRadius = radius }

        fun setCornersRadius(radius: Int): Builder = setCornersRadius(radius.toFloat())

        fun build(): Drawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            solidColor?.let { drawable.setColor(it) }
            strokeColor?.let { drawable.setStroke(strokeWidth.toInt(), it) }
            drawable.cornerRadius = cornersRadius
            return drawable
        }
    }
}

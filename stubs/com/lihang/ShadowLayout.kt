// Stand-in for ShadowLayout (com.lihang): a FrameLayout that casts a soft rounded shadow around its content.
package com.lihang

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

open class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val density = context.resources.displayMetrics.density

    init {
        if (elevation == 0f) elevation = 4f * density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 8f * density)
            }
        }
    }
}

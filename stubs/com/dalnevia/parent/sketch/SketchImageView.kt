// Stand-in for Sketch's SketchImageView (named under the app's package): the served
// me.panpf.sketch.SketchImageView 2.7.1, also taking the app's shrunk display listener gi.h.
package com.dalnevia.parent.sketch

import android.content.Context
import android.util.AttributeSet

open class SketchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : me.panpf.sketch.SketchImageView(context, attrs, defStyle) {

    /** Shows the image at uri (displayImage). */
    fun l(uri: String?) {
        displayImage(uri ?: "")
    }

    /** Sets a fixed size in pixels. */
    fun setSize(width: Int, height: Int) {
        val params = layoutParams
        if (params != null) {
            params.width = width
            params.height = height
            layoutParams = params
        } else {
            layoutParams = android.view.ViewGroup.LayoutParams(width, height)
        }
    }
}

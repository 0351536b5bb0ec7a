// Stand-in for PictureSelector's CaptureLayout (named under the app's package): the capture button row; its click
// listener is told of a tap on the capture button.
package com.dalnevia.parent.picture_selector.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CaptureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ClickListener {
        fun onClick()
    }

    var clickListener: ClickListener? = null
}

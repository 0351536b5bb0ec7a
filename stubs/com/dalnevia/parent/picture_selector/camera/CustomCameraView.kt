// Stand-in for PictureSelector's CustomCameraView (named under the app's package): the capture view's flash mode
// (33 auto, 34 on, 35 off; applyMode hands it to the capture) and the shrunk capture callback c_2 (a = error).
package com.dalnevia.parent.picture_selector.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.ImageCapture

open class CustomCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Flash mode: 33 auto, 34 on, 35 off. */
    @JvmField var mode: Int = 35
    var imageCapture: ImageCapture? = null

    /** Hands the flash mode to the capture use case. */
    fun applyMode() {
        imageCapture?.flashMode = when (mode) {
            33 -> ImageCapture.FLASH_MODE_AUTO
            34 -> ImageCapture.FLASH_MODE_ON
            else -> ImageCapture.FLASH_MODE_OFF
        }
    }

    /** Capture callback; a() reports an error. */
    interface c_2 {
        fun a(error: Any?)
    }
}

package app.listener

import androidx.camera.core.ImageProxy

/** A camera frame that tells its close listeners when it is closed. */
open class ForwardingImage(image: ImageProxy?) : CameraImage(image) {

    fun interface OnImageCloseListener {
        fun onImageClose(image: CameraImage)
    }
}

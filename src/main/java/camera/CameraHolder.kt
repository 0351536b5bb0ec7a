package camera

import app.listener.CameraImage

/**
 * Holds the latest camera frame until it is taken or released; pending is the task waiting for it.
 */
class CameraHolder {
    @JvmField
    val lock = Any()
    @JvmField
    var pending: Any? = null
    @JvmField
    var image: CameraImage? = null

    fun release(image: CameraImage) {
        image.close()
    }
}

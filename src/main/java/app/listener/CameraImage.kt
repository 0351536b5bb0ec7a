package app.listener

import androidx.camera.core.ImageProxy

/**
 * A camera frame handed out by the image reader queue. Closing it closes the frame and tells every
 * close listener (an object with onImageClose(CameraImage)), once.
 */
open class CameraImage(val image: ImageProxy?) : AutoCloseable {

    private val closeListeners = ArrayList<Any>()
    private var closed = false

    val width: Int get() = image?.width ?: 0
    val height: Int get() = image?.height ?: 0
    val timestamp: Long get() = image?.imageInfo?.timestamp ?: 0L

    fun addOnImageCloseListener(listener: Any) {
        synchronized(closeListeners) { closeListeners.add(listener) }
    }

    override fun close() {
        val listeners: List<Any>
        synchronized(closeListeners) {
            if (closed) return
            closed = true
            listeners = ArrayList(closeListeners)
        }
        image?.close()
        for (listener in listeners) {
            listener.javaClass.methods
                .firstOrNull { it.name == "onImageClose" && it.parameterTypes.size == 1 }
                ?.invoke(listener, this)
        }
    }
}

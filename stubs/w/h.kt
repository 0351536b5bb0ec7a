// Stand-in for CameraX's CameraCaptureResult (shrunk name w.h: c = timestamp); wraps a served
// androidx.camera.core.impl.CameraCaptureResult where there is one.
package w

interface h {
    fun c(): Long

    class Of(@JvmField val real: androidx.camera.core.impl.CameraCaptureResult) : h {
        override fun c(): Long = real.timestamp
    }
}

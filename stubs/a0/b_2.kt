// Stand-in for CameraX's CameraCaptureResultImageInfo (shrunk name a0.b_2): image info carrying a capture result's
// timestamp.
package a0

open class b_2(@JvmField val result: w.h) : app.listener.MetadataHolder {
    override val timestamp: Long get() = result.c()
}

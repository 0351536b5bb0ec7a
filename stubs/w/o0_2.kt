// Stand-in for CameraX's ImageReaderProxy (shrunk name w.o0_2: a = surface, b = acquireLatestImage, c = image
// format, d = setOnImageAvailableListener, e = clearOnImageAvailableListener, g = max images, h = acquireNextImage).
package w

import android.view.Surface
import java.util.concurrent.Executor

interface o0_2 {
    fun a(): Surface?
    fun b(): Any?
    fun c(): Int
    fun close()
    fun d(listener: a_2, executor: Executor)
    fun e()
    fun g(): Int
    fun getHeight(): Int
    fun getWidth(): Int
    fun h(): Any?

    /** OnImageAvailableListener (a = onImageAvailable). */
    interface a_2 {
        fun a(reader: o0_2)
    }
}

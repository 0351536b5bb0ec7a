/*
 * Adapts a platform ImageReader to the camera code's reader interface. Surface, format, size and
 * capacity come straight from the reader. Each acquired image is wrapped twice, first as an
 * ImageProxy and then as a CameraImage, so close listeners can be attached to it.
 */
package app.listener

import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** An image reader as the camera code uses it: frames come out as CameraImages. */
class ImageReaderWrapper(private val reader: ImageReader) : w.o0_2 {

    override fun a(): Surface? = reader.surface

    override fun b(): Any? = wrap(reader.acquireLatestImage())

    override fun c(): Int = reader.imageFormat

    override fun close() = reader.close()

    override fun d(listener: w.o0_2.a_2, executor: Executor) {
        // The reader's callback runs on the main looper and only hands the work to executor, so
        // the listener itself runs wherever executor runs. e() removes it.
        reader.setOnImageAvailableListener({ executor.execute { listener.a(this) } }, Handler(Looper.getMainLooper()))
    }

    override fun e() {
        reader.setOnImageAvailableListener(null, null)
    }

    override fun g(): Int = reader.maxImages

    override fun getHeight(): Int = reader.height

    override fun getWidth(): Int = reader.width

    override fun h(): Any? = wrap(reader.acquireNextImage())

    /**
     * When the reader has no image, the null passes through as null.
     */
    private fun wrap(image: Image?): CameraImage? = image?.let { CameraImage(MediaImageProxy(it)) }

    /** A media Image as CameraX's image proxy. */
    private class MediaImageProxy(private val image: Image) : ImageProxy {
        private var crop: Rect? = null
        /**
         * Built once per image, with the image's timestamp, rotation 0 and an empty tag bundle, so
         * CameraImage.timestamp equals the platform timestamp.
         */
        private val info: ImageInfo = ImmutableImageInfo.create(
            TagBundle.emptyBundle(), image.timestamp, 0, android.graphics.Matrix(), 0)

        override fun close() = image.close()

        /**
         * Without a set crop the whole image is used, e.g. 640x480 gives Rect(0, 0, 640, 480).
         * Setting null restores that.
         */
        override fun getCropRect(): Rect = crop ?: Rect(0, 0, image.width, image.height)

        override fun setCropRect(rect: Rect?) {
            crop = rect
        }

        override fun getFormat(): Int = image.format

        override fun getHeight(): Int = image.height

        override fun getWidth(): Int = image.width

        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = image.planes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = plane.rowStride
                override fun getPixelStride(): Int = plane.pixelStride
                override fun getBuffer(): ByteBuffer = plane.buffer
            }
        }.toTypedArray()

        override fun getImageInfo(): ImageInfo = info

        override fun getImage(): Image = image
    }
}

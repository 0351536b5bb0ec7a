/*
 * Compresses one image per compress call. Small files pass through untouched. Other images are
 * decoded twice from the provider, first for bounds only and then at a power-of-two sample size.
 * The decoded image is turned upright by its EXIF orientation and written as a new JPEG. Builder
 * carries the settings and the provider list, which the engine takes by reference. The provider
 * must return a fresh stream on each open, because both decodes read from the start.
 */
package app.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Compresses images: the picture is decoded at a reduced sample size so its long side stays near
 * maxSide, turned upright by its EXIF orientation and written as JPEG at the given quality into
 * targetDir. Files up to ignoreSize KB are returned as they are.
 */
class CompressEngine(builder: Builder) {

    /** Gives the engine an image to read. */
    interface InputStreamProvider {
        fun getPath(): String
        fun open(): InputStream
        fun close()
    }

    class Builder(val context: Context) {
        var targetDir: String? = null
        /**
         * In KB; 100 means files of 102,400 bytes or less are returned unchanged.
         */
        var ignoreSize: Int = 100
        var quality: Int = 60
        var maxSide: Int = 1600
        val streamProviders: MutableList<InputStreamProvider> = ArrayList()
    }

    val streamProviders: MutableList<InputStreamProvider> = builder.streamProviders
    private val targetDir = builder.targetDir
    private val ignoreSize = builder.ignoreSize
    private val quality = builder.quality
    private val maxSide = builder.maxSide

    fun compress(context: Context, provider: InputStreamProvider): File {
        val source = File(provider.getPath())
        // Only an existing regular file is skipped; a path not on disk is always recompressed.
        if (source.isFile && source.length() <= ignoreSize * 1024L) return source
        val dir = File(targetDir ?: (context.cacheDir.absolutePath + "/Luban/image/")).apply { mkdirs() }
        // Clock time plus a random 0–999 suffix makes name clashes within one millisecond less
        // likely.
        val out = File(dir, System.currentTimeMillis().toString() + (Math.random() * 1000).toInt() + ".jpg")

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        provider.open().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        // Doubles while one more halving keeps the long side at or above maxSide, e.g. a 4000 px
        // long side with maxSide 1600: 4000/2 = 2000 gives sample 2, 4000/4 = 1000 stops, so the
        // image decodes at 2000.
        while (longSide / (sample * 2) >= maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        var bitmap = provider.open().use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw java.io.IOException("cannot decode " + provider.getPath())

        // EXIF is read from the file path, so sources that are not files are never rotated.
        val degrees = if (source.isFile) orientationOf(source) else 0
        if (degrees != 0) {
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can return the same instance; recycling it then would destroy the
            // result.
            if (rotated !== bitmap) bitmap.recycle()
            bitmap = rotated
        }
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }

    private fun orientationOf(file: File): Int = try {
        when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        // Unreadable EXIF counts as upright.
        0
    }
}

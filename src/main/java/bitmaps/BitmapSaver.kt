package bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a bitmap as PNG into a file and lets the media scanner add it to the gallery.
 */
object BitmapSaver {

    /** The save runs when subscribed and emits true once the file is written. */
    @JvmStatic
    fun createSaveTask(bitmap: Bitmap, context: Context, file: File): Observable<Boolean> =
        Observable.fromCallable {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), arrayOf("image/png"), null)
            true
        }
}

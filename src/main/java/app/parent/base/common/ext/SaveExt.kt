package app.parent.base.common.ext

import android.content.Context
import android.graphics.Bitmap
import common.app.core.base.ext.saveImage
import io.reactivex.Observable
import java.io.File

/** Copies this downloaded picture into the gallery as [target]; emits whether it worked. */
fun File.saveToAlbum(context: Context, target: File): Observable<Boolean> = saveImage(context, target)

/** Writes this bitmap as a PNG to [target] and adds it to the gallery; emits whether it worked. */
fun Bitmap.saveToAlbum(context: Context, target: File): Observable<Boolean> {
    val bitmap = this
    return Observable.fromCallable {
        target.parentFile?.mkdirs()
        target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        target
    }.flatMap { it.saveImage(context, it) }
}


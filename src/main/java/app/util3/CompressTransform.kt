package app.util3

import app.compress.CompressListener
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.File

/**
 * Last step of an image compress: names the compressed file compressedImagePath (kept in its
 * folder, with its extension) when a name is given, tells the listener and emits the file's path.
 * Only a compressed copy (in the Luban cache folder) is renamed; an original file's path is emitted as it is.
 */
class CompressTransform(
    private val compressor: Any,
    private val compressedFile: File,
    private val compressedImagePath: String?,
    private val listener: CompressListener?
) : Function<Any, ObservableSource<String>> {

    override fun apply(t: Any): ObservableSource<String> {
        var file = compressedFile
        if (!compressedImagePath.isNullOrEmpty() && compressedFile.absolutePath.contains("/Luban/")) {
            val ext = compressedFile.extension.let { if (it.isEmpty()) "" else ".$it" }
            val target = File(compressedFile.parentFile, File(compressedImagePath).name + ext)
            if (compressedFile.renameTo(target)) file = target
        }
        listener?.onSuccess(file)
        return Observable.just(file.absolutePath)
    }
}

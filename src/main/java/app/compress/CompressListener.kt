package app.compress

import java.io.File

/**
 * Told when an image compress starts, ends with a file, or fails.
 */
interface CompressListener {
    fun onStart() {}
    fun onSuccess(file: File)
    fun onError(e: Throwable) {}
}

package app.engine

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Source of one picture to compress: opens the file as a stream, and close() releases the stream
 * that was opened last.
 */
class FileStreamProvider(private val builder: CompressEngine.Builder, private val file: File) {

    private var stream: InputStream? = null

    val path: String
        get() = file.absolutePath

    fun open(): InputStream {
        close()
        return FileInputStream(file).also { stream = it }
    }

    fun close() {
        try {
            stream?.close()
        } catch (ignored: Exception) {
        }
        stream = null
    }
}

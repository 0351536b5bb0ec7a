package app.engine

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Source of one picture to compress: opens the file as a stream, and close() releases the stream
 * that was opened last.
 */
class FileStreamProvider(private val builder: CompressEngine.Builder, private val file: File) : CompressEngine.InputStreamProvider {

    private var stream: InputStream? = null

    override fun getPath(): String = file.absolutePath

    override fun open(): InputStream {
        close()
        return FileInputStream(file).also { stream = it }
    }

    override fun close() {
        try {
            stream?.close()
        } catch (ignored: Exception) {
        }
        stream = null
    }
}

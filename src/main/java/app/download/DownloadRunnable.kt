/*
 * Streams an HTTP GET into a ".part" file next to the target, then renames it into place, so the
 * target path never holds a half-written body. Progress reaches the callback only when the whole
 * percentage changes. Any exception, including a failed rename, ends in onFailure. The finally
 * block clears Downloader.running after success and after failure alike, and all callbacks run on
 * the executing thread.
 */
package app.download

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads url to the file at path on the thread that runs it, reporting progress (0-100), the
 * finished file or the failure to callback; the downloader is marked idle at the end.
 */
class DownloadRunnable(
    private val downloader: Downloader,
    private val url: String,
    private val path: String,
    private val callback: Callback
) : Runnable {

    /** Shared HTTP client; running is true while a download is in progress. */
    class Downloader {
        /**
         * Volatile, so the flag cleared on the download thread is seen by other threads that read
         * it.
         */
        @Volatile
        var running: Boolean = false

        /**
         * Built on the first download and reused by later ones.
         */
        val client: OkHttpClient by lazy { OkHttpClient() }
    }

    interface Callback {
        fun onProgress(progress: Int)

        fun onSuccess(file: File)

        fun onFailure(e: Exception)
    }

    override fun run() {
        val target = File(path)
        try {
            target.parentFile?.mkdirs()
            val part = File(path + ".part")
            downloader.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                val body = response.body() ?: throw IOException("empty body")
                // contentLength is -1 when the size is unknown; then no progress is reported.
                val total = body.contentLength()
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var last = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents, e.g. 3,000 of
                                // 12,000 bytes gives 25.
                                val progress = (done * 100 / total).toInt()
                                if (progress != last) {
                                    last = progress
                                    callback.onProgress(progress)
                                }
                            }
                        }
                    }
                }
            }
            // renameTo is platform dependent and may not replace an existing file, so the old
            // target is removed first.
            if (target.exists()) target.delete()
            if (!part.renameTo(target)) throw IOException("cannot write $path")
            callback.onSuccess(target)
        } catch (e: Exception) {
            callback.onFailure(e)
        } finally {
            downloader.running = false
        }
    }
}

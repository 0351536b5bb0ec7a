package yk

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads a document to a file on a background thread, reporting progress and the outcome to its [Listener]. */
class PdfDownloader(private val listener: Listener) {

    interface Listener {
        fun onSuccess(url: String, saveFilePath: String)

        fun onFailure(e: Exception?)

        fun onProgress(progress: Int, total: Int)
    }

    fun download(url: String, saveFilePath: String) {
        Thread { downloadNow(url, saveFilePath) }.start()
    }

    /** Runs the download on the calling thread. */
    fun downloadNow(url: String, saveFilePath: String) {
        try {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            response.use {
                val body = it.body()
                if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code()} for $url")
                val total = body.contentLength().toInt()
                val target = File(saveFilePath)
                target.parentFile?.mkdirs()
                val part = File(saveFilePath + ".part")
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            listener.onProgress(done, total)
                        }
                    }
                }
                if (target.exists()) target.delete()
                if (!part.renameTo(target)) throw IOException("cannot write $saveFilePath")
            }
            listener.onSuccess(url, saveFilePath)
        } catch (e: Exception) {
            listener.onFailure(e)
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}

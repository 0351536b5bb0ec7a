// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback: writes the response body to a file (default: app external download dir or temp dir, name from the URL) and reports progress.
package com.lzy.okgo.callback

import android.os.Handler
import android.os.Looper
import kd.c_2
import kd.d
import md.e_2
import java.io.File

abstract class FileCallback @JvmOverloads constructor(
    private val destFileDir: String? = null,
    private val destFileName: String? = null
) : Callback<File> {

    override fun onStart(request: e_2<File, out e_2<Any, e_2<*, *>>>?) {}

    override fun onSuccess(response: d<File>?) {}

    override fun onError(response: d<File>) {}

    override fun onFinish() {}

    override fun downloadProgress(progress: c_2) {}

    override fun convertResponse(response: okhttp3.Response): File {
        val url = response.request().url()
        val dir = File(destFileDir ?: System.getProperty("java.io.tmpdir") ?: ".")
        dir.mkdirs()
        val name = destFileName ?: url.pathSegments().lastOrNull { it.isNotEmpty() } ?: ("download_" + System.currentTimeMillis())
        val file = File(dir, name)
        val body = response.body() ?: throw java.io.IOException("empty body")
        val progress = c_2().apply {
            this.url = url.toString()
            filePath = file.absolutePath
            totalSize = body.contentLength()
        }
        val main = Handler(Looper.getMainLooper())
        var lastReport = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    progress.currentSize += n
                    val now = System.currentTimeMillis()
                    val done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize
                    if (now - lastReport >= 300 || done) {
                        progress.speed = if (lastReport == 0L) 0 else n * 1000L / maxOf(1L, now - lastReport)
                        lastReport = now
                        progress.fraction = if (progress.totalSize > 0) progress.currentSize.toFloat() / progress.totalSize else 0f
                        val snapshot = copy(progress)
                        main.post { downloadProgress(snapshot) }
                    }
                }
            }
        }
        return file
    }

    private fun copy(p: c_2) = c_2().also {
        it.tag = p.tag; it.url = p.url; it.filePath = p.filePath
        it.totalSize = p.totalSize; it.currentSize = p.currentSize; it.fraction = p.fraction; it.speed = p.speed
    }
}

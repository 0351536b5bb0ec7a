// Stand-in for PDFViewPager's RemotePDFViewPager under its shrunk name wk.RemotePdfView: downloads the PDF at the URL
// into the cache dir (file named after the URL's last segment) and reports progress, success (url, saved path) or
// failure to the listener on the main thread; the caller then sets the page adapter.
package wk

import android.content.Context
import android.os.Handler
import android.os.Looper
import es.voghdev.pdfviewpager.library.PDFViewPager
import okhttp3.OkHttpClient
import okhttp3.Request
import yk.PdfDownloader
import java.io.File
import java.io.IOException

class RemotePdfView(context: Context, private val url: String, private val listener: PdfDownloader.Listener?) : PDFViewPager(context) {

    private val main = Handler(Looper.getMainLooper())

    init {
        Thread({ download(context.applicationContext ?: context) }, "RemotePdfView").start()
    }

    private fun download(context: Context) {
        val name = url.substring(url.lastIndexOf('/') + 1).ifEmpty { "document.pdf" }
        val target = File(context.cacheDir, name)
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            response.use {
                if (!it.isSuccessful) throw IOException("HTTP " + it.code())
                val body = it.body() ?: throw IOException("empty body")
                val total = body.contentLength().toInt()
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val progress = done
                            main.post { listener?.onProgress(progress, total) }
                        }
                    }
                }
            }
            main.post { listener?.onSuccess(url, target.absolutePath) }
        } catch (e: Exception) {
            target.delete()
            main.post { listener?.onFailure(e) }
        }
    }
}

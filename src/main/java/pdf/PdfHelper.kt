package pdf

import yk.PdfDownloader

/** Fetches the document a PDF view shows; [running] is true while a download is under way. */
class PdfHelper {
    @JvmField var running = false

    /** Downloads [url] to [path] on the calling thread, reporting to [listener]. */
    fun download(url: String, path: String, listener: PdfDownloader.Listener) {
        running = true
        try {
            PdfDownloader(listener).downloadNow(url, path)
        } finally {
            running = false
        }
    }
}

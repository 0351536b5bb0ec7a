package pdf

import app.download.DownloadRunnable

/** Fetches the document a PDF view shows; [downloader] is busy while a download is under way. */
class PdfHelper {
    @JvmField val downloader = DownloadRunnable.Downloader()

    val running: Boolean get() = downloader.running
}

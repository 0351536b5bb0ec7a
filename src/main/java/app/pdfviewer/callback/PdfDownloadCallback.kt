package app.pdfviewer.callback

import android.view.View
import com.dalnevia.parent.ui.fragment.pdf.pdfviewer.core.ExtPDFView
import yk.PdfDownloader

/**
 * Follows the download of the document an [ExtPDFView] shows: progress moves its bar, a finished
 * file is opened, a failure removes the bar.
 */
class PdfDownloadCallback(private val view: ExtPDFView) : PdfDownloader.Listener {

    override fun onProgress(progress: Int, total: Int) {
        if (total > 0) {
            view.progress = (progress.toLong() * 100 / total).toInt()
            view.post(view.progressUpdater)
        }
    }

    override fun onSuccess(url: String, saveFilePath: String) {
        view.post {
            view.pdfHelper.running = false
            view.scrollListener?.a()
        }
    }

    override fun onFailure(e: Exception?) {
        view.post {
            view.pdfHelper.running = false
            view.progressView?.visibility = View.GONE
        }
    }
}

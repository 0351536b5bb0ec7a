package app.pdfviewer.callback

import android.view.View
import app.download.DownloadRunnable
import com.dalnevia.parent.ui.fragment.pdf.pdfviewer.core.ExtPDFView
import java.io.File

/**
 * Follows the download of the document an [ExtPDFView] shows: progress moves its bar, the
 * finished file is opened, a failure removes the bar.
 */
class PdfDownloadCallback(private val view: ExtPDFView) : DownloadRunnable.Callback {

    override fun onProgress(progress: Int) {
        view.progress = progress
        view.post(view.progressUpdater)
    }

    override fun onSuccess(file: File) {
        view.post {
            view.scrollListener?.a()
        }
    }

    override fun onFailure(e: Exception) {
        view.post {
            view.progressView?.visibility = View.GONE
        }
    }
}

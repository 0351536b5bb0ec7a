package request

import download.FileDownloadCallback
import java.io.File

/**
 * An OkGo-style request (md.e_2) that can also run a file download for a FileDownloadCallback.
 */
abstract class Request<T, R>(url: String) : md.e_2<T, R>(url) {

    /** Downloads the answer into the callback's folder, reporting start, progress and result. */
    @Suppress("UNCHECKED_CAST")
    fun execute(callback: FileDownloadCallback) {
        (this as md.e_2<File, *>).execute(callback.asFileCallback())
    }
}

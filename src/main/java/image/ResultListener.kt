package image

import me.panpf.sketch.request.DownloadResult

/**
 * Progress of one image download: started, done with the downloaded result, failed, or cancelled.
 */
interface ResultListener {
    fun onLoadStart()

    fun onResult(result: DownloadResult)

    fun onLoadError(cause: ImageException)

    fun onLoadCancelled(cause: ImageError)
}

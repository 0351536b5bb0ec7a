package image

import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.DownloadResult

/**
 * Progress of one image download: started, done with the downloaded result, failed, or cancelled.
 * Sketch's download callbacks (n0 = onCompleted) go to these.
 */
interface ResultListener : DownloadListener {
    fun onLoadStart()

    fun onResult(result: DownloadResult)

    fun onLoadError(cause: ImageException)

    fun onLoadCancelled(cause: ImageError)

    fun n0(result: DownloadResult) = onResult(result)

    override fun onStarted() = onLoadStart()
    override fun onCompleted(result: DownloadResult) = onResult(result)
    override fun onError(cause: ImageException) = onLoadError(cause)
    override fun onCanceled(cause: ImageError) = onLoadCancelled(cause)
}

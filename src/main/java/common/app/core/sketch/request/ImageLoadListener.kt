package common.app.core.sketch.request

import imageresult.LoadResult
import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.DownloadResult

/**
 * Callbacks of one image download: started, failed, cancelled, or done with the result (its disk
 * cache entry holds the file). Sketch's onCompleted goes to onSuccess.
 */
interface ImageLoadListener : DownloadListener {
    fun onSuccess(result: LoadResult)

    override fun onCompleted(result: DownloadResult) = onSuccess(LoadResult.of(result))
}

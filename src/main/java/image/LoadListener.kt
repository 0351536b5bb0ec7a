package image

import imageresult.LoadResult

/**
 * Progress of one image load: started, done with a result, failed, or cancelled. Sketch's load
 * callbacks go to these.
 */
interface LoadListener : me.panpf.sketch.request.LoadListener {
    fun onLoadStart()

    fun onLoadCompleted(result: LoadResult)

    fun onLoadError(cause: ImageException)

    fun onLoadCancelled(cause: ImageError)

    override fun onStarted() = onLoadStart()
    override fun onCompleted(result: me.panpf.sketch.request.LoadResult) = onLoadCompleted(LoadResult.of(result))
    override fun onError(cause: ImageException) = onLoadError(cause)
    override fun onCanceled(cause: ImageError) = onLoadCancelled(cause)
}

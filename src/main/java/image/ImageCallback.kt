package image

import loader.ImageResult

/**
 * Hears how loading one image ended: with a result, an error, a failure, or cancelled. Sketch's load callbacks go
 * to these.
 */
interface ImageCallback : me.panpf.sketch.request.LoadListener {
    fun onSuccess(result: ImageResult)

    override fun onError(cause: ImageException)

    fun onFailure(cause: ImageError)

    fun onCancel()

    override fun onStarted() {}

    override fun onCompleted(result: me.panpf.sketch.request.LoadResult) = onSuccess(ImageResult(result.bitmap))

    override fun onCanceled(cause: ImageError) = onFailure(cause)
}

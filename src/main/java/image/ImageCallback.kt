package image

import loader.ImageResult

/** Hears how loading one image ended: with a result, an error, a failure, or cancelled. */
interface ImageCallback {
    fun onSuccess(result: ImageResult)

    fun onError(cause: ImageException)

    fun onFailure(cause: ImageError)

    fun onCancel()
}

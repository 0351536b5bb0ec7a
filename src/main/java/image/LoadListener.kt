package image

import imageresult.LoadResult

/**
 * Progress of one image load: started, done with a result, failed, or cancelled.
 */
interface LoadListener {
    fun onLoadStart()

    fun onLoadCompleted(result: LoadResult)

    fun onLoadError(cause: ImageException)

    fun onLoadCancelled(cause: ImageError)
}

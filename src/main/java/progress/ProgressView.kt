package progress

/** A view that shows loading progress in percent and is told when loading has finished. */
interface ProgressView {
    fun setProgress(progress: Int)

    fun onLoadFinished()
}

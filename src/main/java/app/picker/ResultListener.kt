package app.picker

import com.dalnevia.parent.model.picker.FileBean

/**
 * Result of picking files: the chosen files, or a failure.
 */
interface ResultListener {
    fun onResult(result: List<FileBean>)

    fun onFailure()
}

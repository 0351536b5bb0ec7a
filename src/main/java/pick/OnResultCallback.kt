package pick

import com.dalnevia.parent.model.common.PublishMediaItem

/**
 * Result of picking attachments: the chosen items, then onFinish when the pick is over.
 */
interface OnResultCallback {
    fun onResult(images: List<PublishMediaItem>)

    fun onFinish() {}
}

package face.upload

import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.Single
import java.io.IOException

/**
 * The step after the files are compressed and uploaded: passes the item list on to the submit
 * step once every item has its uploaded url, and fails the chain when one is missing.
 */
open class UploadFunction(private val mediaItems: List<PublishMediaItem>, val kind: Int) : gl.d<Any?, Any?> {

    override fun a(o: Any?): Any? {
        val missing = mediaItems.count { it.attachUrl.isEmpty() }
        return if (missing > 0) {
            Single.error<List<PublishMediaItem>>(IOException("$missing of ${mediaItems.size} files were not uploaded"))
        } else {
            Single.just(mediaItems)
        }
    }
}

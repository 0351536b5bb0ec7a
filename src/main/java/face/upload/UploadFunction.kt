package face.upload

import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException

/**
 * The step after the files are compressed and uploaded: passes the item list on to the submit
 * step once every item has its uploaded url, and fails the chain when one is missing.
 */
open class UploadFunction(private val mediaItems: List<PublishMediaItem>, val kind: Int) :
    Function<List<*>, SingleSource<List<PublishMediaItem>>> {

    override fun apply(compressed: List<*>): SingleSource<List<PublishMediaItem>> {
        val missing = mediaItems.count { it.attachUrl.isEmpty() }
        return if (missing > 0) {
            Single.error(IOException("$missing of ${mediaItems.size} files were not uploaded"))
        } else {
            Single.just(mediaItems)
        }
    }
}

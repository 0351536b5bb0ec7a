package upload

import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.functions.Function
import java.io.IOException

/**
 * Once every upload is done, gives the publish step the item list itself, whose items now carry
 * their uploaded urls. An item left without a url fails the publish.
 */
class UploadResultMapper(private val mediaItems: ArrayList<PublishMediaItem>, val kind: Int) :
    Function<List<*>, ArrayList<PublishMediaItem>> {

    override fun apply(uploaded: List<*>): ArrayList<PublishMediaItem> {
        val missing = mediaItems.count { it.attachUrl.isEmpty() }
        if (missing > 0) throw IOException("$missing of ${mediaItems.size} files were not uploaded")
        return mediaItems
    }
}

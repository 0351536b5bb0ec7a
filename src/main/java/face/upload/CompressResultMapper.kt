package face.upload

import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import io.reactivex.functions.Function

/**
 * Puts a compressed file's path into the item's file bean and gives the item back. kind 1 is the
 * publish flow.
 */
class CompressResultMapper(
    private val item: PublishMediaItem,
    private val bean: FileBean,
    private val kind: Int
) : Function<String, PublishMediaItem> {

    override fun apply(path: String): PublishMediaItem = a(path)

    fun a(path: String): PublishMediaItem {
        if (path.isNotEmpty()) {
            bean.compressPath = path
            bean.isCompressed = path != bean.path
        }
        item.mediaItem = bean
        return item
    }
}

package face.upload

import android.content.Context
import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Prepares one compressed attachment for upload: its kind (1 picture, 2 video) and size come from
 * the picked file. kind tells the callers apart (0 face data, 2 growth handbook).
 */
class FaceUploadMapper(private val context: Context, private val kind: Int) : Function<Any?, ObservableSource<PublishMediaItem>> {
    override fun apply(value: Any): ObservableSource<PublishMediaItem> {
        val item = value as PublishMediaItem
        val file = item.mediaItem
        if (file != null) {
            item.attachType = if (file.mediaType == 2) 2 else 1
            item.attachWidth = file.width
            item.attachHeight = file.height
        }
        return Observable.just(item)
    }
}

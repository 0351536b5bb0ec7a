package face.upload

import app.ForwardingCallback
import app.imagecompress.ImageCompressor
import app.util3.CompressTransform
import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.File
import java.io.IOException

/**
 * The step after the files are compressed: uploads each item's file (the compressed copy, else the
 * cropped one, else the picked one) to the storage with a fresh upload token, one after the other,
 * and gives each item its uploaded url; passes the item list on to the submit step once every item
 * has its url, and fails the chain when one is missing.
 */
open class UploadFunction(private val mediaItems: List<PublishMediaItem>, val kind: Int) :
    Function<List<*>, SingleSource<List<PublishMediaItem>>> {

    override fun apply(compressed: List<*>): SingleSource<List<PublishMediaItem>> {
        return Observable.fromIterable(mediaItems).concatMap { upload(it) }.toList().flatMap {
            val missing = mediaItems.count { it.attachUrl.isEmpty() }
            if (missing > 0) {
                Single.error(IOException("$missing of ${mediaItems.size} files were not uploaded"))
            } else {
                Single.just(mediaItems)
            }
        }
    }

    private fun upload(item: PublishMediaItem): Observable<PublishMediaItem> {
        val bean = item.mediaItem
        if (item.attachUrl.isNotEmpty() || bean == null) return Observable.just(item)
        val file = listOf(bean.compressPath, bean.cropPath, bean.path)
            .firstOrNull { it.isNotEmpty() && File(it).isFile }?.let { File(it) } ?: return Observable.just(item)
        val compressor = ImageCompressor()
        @Suppress("UNCHECKED_CAST")
        val token = ForwardingCallback(compressor, 6).apply(file) as ObservableSource<Any>
        return Observable.wrap(token)
            .flatMap(CompressTransform(compressor, file, null, null))
            .map { url ->
                item.attachUrl = url
                item
            }
    }
}

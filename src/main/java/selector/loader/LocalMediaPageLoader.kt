/*
 * Queries the external media store on one background thread and posts each answer to the main
 * thread. Both queries share selection, which filters by config.chooseMode and, except for bucket
 * -1, by bucket. loadPageMediaData skips (page - 1) * pageSize rows and reads up to limit rows
 * into ih.a_2 items with content uris. loadAllAlbum makes one pass that counts rows per bucket and
 * takes each bucket's newest row as its cover. It puts the all-media folder first. Set config
 * before calling, because it is read on the worker thread.
 */
package selector.loader

import android.content.ContentUris
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import listener.MediaQueryListener
import selector.entity.LocalMediaFolder
import selector.listener.OnQueryDataResultListener
import java.util.concurrent.Executors

/**
 * Reads the device's pictures and videos from the media store page by page, per album (bucket);
 * bucket -1 is all media. Answers come on the main thread.
 */
class LocalMediaPageLoader private constructor(private val context: Context) {

    /**
     * pageSize is not read by either loader; loadPageMediaData takes its page size as an argument.
     */
    class Config {
        var pageSize = 60
        /** 0 all, 1 image, 2 video. */
        var chooseMode = 0
    }

    val config = Config()

    /**
     * A single thread runs the queries one after another in submission order, so answers arrive in
     * the order they were requested.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /**
     * Returns the where clause and its arguments. Any chooseMode other than 1 or 2 matches both
     * images and videos.
     */
    private fun selection(bucketId: Long): Pair<String?, Array<String>?> {
        val type = MediaStore.Files.FileColumns.MEDIA_TYPE
        val types = when (config.chooseMode) {
            1 -> "$type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
            2 -> "$type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            else -> "($type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR $type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
        }
        // Bucket -1 adds no condition. Bucket 42 gives "<types> AND bucket_id=?" with args ["42"].
        return if (bucketId == -1L) types to null else "$types AND bucket_id=?" to arrayOf(bucketId.toString())
    }

    /** Loads page (from 1) of bucketId with limit items; listener gets the items and whether it was the last page. */
    fun loadPageMediaData(bucketId: Long, page: Int, limit: Int, pageSize: Int, listener: MediaQueryListener?) {
        executor.execute {
            val items = ArrayList<ih.a_2>()
            val (where, args) = selection(bucketId)
            val uri = MediaStore.Files.getContentUri("external")
            // Page 3 with pageSize 60 skips 120 rows. Page 0 and page 1 both start at row 0.
            val offset = (page - 1).coerceAtLeast(0) * pageSize
            // A failed query is swallowed, and the listener still receives whatever rows were read
            // before the failure, which may be none.
            try {
                context.contentResolver.query(uri, arrayOf(
                    MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION
                ), where, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
                    if (c.moveToPosition(offset)) {
                        // The do-while reads the row at offset first. It then stops once limit
                        // rows are collected or the cursor runs out. An offset past the end yields
                        // an empty list.
                        do {
                            val media = ih.a_2()
                            // Columns are read by their position in the projection above. Null
                            // text columns become empty strings.
                            media.id = c.getLong(0)
                            media.z = c.getString(1) ?: ""
                            media.mimeType = c.getString(2) ?: ""
                            media.x = c.getLong(3)
                            media.H = c.getLong(4)
                            media.q = c.getInt(5)
                            media.r = c.getInt(6)
                            media.h = c.getLong(7)
                            // Any mime type starting with "video" is addressed under the video
                            // collection; everything else goes under images.
                            val base = if (media.mimeType.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            media.c = ContentUris.withAppendedId(base, media.id).toString()
                            media.f = media.c
                            items.add(media)
                        } while (items.size < limit && c.moveToNext())
                    }
                }
            } catch (ignored: Exception) {
            }
            // The third argument is true when fewer than limit rows came back. For example, 45
            // rows with limit 60 gives true.
            main.post { listener?.onImagesLoaded(items, items.size, items.size < limit) }
        }
    }

    /** Loads the albums (buckets), the first being all media. */
    fun loadAllAlbum(listener: OnQueryDataResultListener<LocalMediaFolder>?) {
        executor.execute {
            // Insertion order keeps buckets in the order they are first met. Since rows are sorted
            // newest first, that is the order of each bucket's newest item.
            val folders = LinkedHashMap<Long, LocalMediaFolder>()
            val all = LocalMediaFolder().apply { bucketId = -1; name = "" }
            val (where, args) = selection(-1)
            try {
                context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(
                    "bucket_id", "bucket_display_name", MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE
                ), where, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
                    while (c.moveToNext()) {
                        // The bucket id and name are read only on a bucket's first row.
                        val folder = folders.getOrPut(c.getLong(0)) {
                            LocalMediaFolder().apply { bucketId = c.getLong(0); name = c.getString(1) ?: "" }
                        }
                        // Every row counts once for its bucket and once for the all-media folder.
                        folder.imageNum++
                        all.imageNum++
                        val mimeType = c.getString(3) ?: ""
                        val base = if (mimeType.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        // Only an empty cover is set, so each folder keeps its first row, which is
                        // its newest item.
                        for (cover in listOf(folder, all)) if (cover.firstImagePath.isEmpty()) {
                            cover.firstImagePath = ContentUris.withAppendedId(base, c.getLong(2)).toString()
                            cover.firstMimeType = mimeType
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            val list = ArrayList<LocalMediaFolder>()
            list.add(all)
            list.addAll(folders.values)
            // All albums arrive in one answer, reported as page 1 with no more pages.
            main.post { listener?.onComplete(list, 1, false) }
        }
    }

    companion object {
        @Volatile
        private var instance: LocalMediaPageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): LocalMediaPageLoader =
            instance ?: synchronized(this) {
                // The application context is stored, so the singleton keeps a reference to the
                // application rather than to the caller's activity.
                instance ?: LocalMediaPageLoader(context.applicationContext).also { instance = it }
            }
    }
}

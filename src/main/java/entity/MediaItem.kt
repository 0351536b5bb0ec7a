package entity

/**
 * One picture or video found on the device (or picked by the user), with what the picker and its
 * callers show and send: paths, name, folder, size, dimensions, duration and date.
 */
class MediaItem {
    var id: Long = 0
    // content:// uri on Android Q and above, file path below
    var path: String = ""
    // file system path
    var realPath: String = ""
    var cutPath: String = ""
    var compressPath: String = ""
    var fileName: String = ""
    var parentFolderName: String = ""
    var bucketId: Long = 0
    var duration: Long = 0
    var chooseModel: Int = 0
    var mimeType: String = ""
    var width: Int = 0
    var height: Int = 0
    var size: Long = 0
    // seconds since the epoch, as the media store keeps it
    var date: Long = 0
    var orderSelection: Int = 0
    var isChecked: Boolean = false
    var videoCompressed: Boolean = false

    val isCut: Boolean
        get() = cutPath.isNotEmpty()

    companion object {
        @JvmStatic
        fun create(
            id: Long, path: String?, realPath: String?, fileName: String?, parentFolderName: String?,
            duration: Long, chooseModel: Int, mimeType: String?, width: Int, height: Int, size: Long,
            bucketId: Long, date: Long
        ): MediaItem = MediaItem().also {
            it.id = id
            it.path = path ?: ""
            it.realPath = realPath ?: ""
            it.fileName = fileName ?: ""
            it.parentFolderName = parentFolderName ?: ""
            it.duration = duration
            it.chooseModel = chooseModel
            it.mimeType = mimeType ?: ""
            it.width = width
            it.height = height
            it.size = size
            it.bucketId = bucketId
            it.date = date
        }
    }
}

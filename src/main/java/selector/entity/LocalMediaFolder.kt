package selector.entity

/**
 * One album of local media: its bucket, name, cover and how many items it holds.
 */
class LocalMediaFolder {
    var bucketId: Long = -1
    var name: String = ""
    var firstImagePath: String = ""
    var firstMimeType: String = ""
    var imageNum: Int = 0
    var isChecked: Boolean = false
    var data: MutableList<ih.a_2> = ArrayList()
}

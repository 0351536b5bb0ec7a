package app.listener

/** The capture result of a frame, matched to its image by [timestamp]. */
interface MetadataHolder {
    val timestamp: Long
}

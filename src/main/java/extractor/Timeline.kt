package extractor

/** What an extractor knows of a stream's length: the duration in microseconds and whether it can seek. */
interface Timeline {
    fun getDurationUs(): Long

    fun isSeekable(): Boolean
}

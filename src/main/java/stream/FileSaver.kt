package stream

/**
 * Writes one file (picture, gif or video) to the gallery and reports the result through the
 * emitter.
 */
interface FileSaver {
    @Throws(Exception::class)
    fun save(emitter: Emitter)
}

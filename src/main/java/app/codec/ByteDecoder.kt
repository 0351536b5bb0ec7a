package app.codec

/**
 * Turns stored key bytes into the key itself. Keys are stored as plain bytes, so this is a copy
 * that keeps callers from changing the stored array.
 */
object ByteDecoder {
    @JvmStatic
    fun decode(input: ByteArray): ByteArray = input.copyOf()
}

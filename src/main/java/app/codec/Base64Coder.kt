package app.codec

import android.util.Base64

/**
 * Base64 decoding of byte input; flags as android.util.Base64 (e.g. 2 = NO_WRAP).
 */
object Base64Coder {
    @JvmStatic
    fun decode(input: ByteArray, flags: Int): ByteArray = Base64.decode(input, flags)
}

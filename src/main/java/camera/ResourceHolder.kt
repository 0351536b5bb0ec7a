package camera

import android.media.ImageReader
import android.media.MediaCodec

/**
 * The reader, decoder and finisher one capture keeps open. Whoever closes them holds [lock]
 * and sets [released] afterwards.
 */
class ResourceHolder(
    @JvmField val reader: ImageReader,
    @JvmField val decoder: MediaCodec,
    @JvmField val finisher: Finisher
) {
    @JvmField val lock = Any()
    @JvmField var released = false

    /** Called last when the resources are released. */
    fun interface Finisher {
        fun finish()
    }
}

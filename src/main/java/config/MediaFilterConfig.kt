package config

import callback.ConfigCallback

/**
 * Which media the media loader queries and keeps: choose mode (0 all, 1 images, 2 videos, 3 audio),
 * page size, one extra mime type, the image formats let through, and size and duration limits
 * (0 = no limit). One shared instance, [Holder.INSTANCE].
 */
class MediaFilterConfig {
    @JvmField var chooseMode: Int = 0
    @JvmField var pageSize: Int = 60
    @JvmField var mimeType: String? = null
    @JvmField var gifEnabled: Boolean = true
    @JvmField var webpEnabled: Boolean = true
    @JvmField var bmpEnabled: Boolean = true
    @JvmField var filterInvalidFile: Boolean = true
    @JvmField var minFileSize: Long = 0
    @JvmField var maxFileSize: Long = 0
    @JvmField var maxFileSizeMb: Float = 0f
    @JvmField var minDuration: Int = 0
    @JvmField var maxDuration: Int = 0

    object Holder {
        @JvmField
        val INSTANCE = MediaFilterConfig()
    }

    companion object {
        /** Set by whoever wants to hear about the configuration; may stay null. */
        @JvmField
        var callback: ConfigCallback? = null
    }
}

package image

import gi.CachePolicy

/**
 * Image request settings; CachePolicy.DEFAULT keeps both the memory and the disk cache.
 */
class ImageRequest {
    enum class CachePolicy { DEFAULT, NO_MEMORY, NO_DISK }
}

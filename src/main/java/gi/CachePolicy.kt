package gi

/**
 * Which caches an image request may read and fill.
 */
class CachePolicy private constructor() {
    enum class Mode {
        // memory and disk cache
        DEFAULT,
        // no cache at all
        NONE
    }
}

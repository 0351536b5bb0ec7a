package app.imageload

/**
 * Size rule of a displayed image; COVER fills the view's fixed size.
 */
class ImageSize {
    enum class Mode { DEFAULT, COVER }
}

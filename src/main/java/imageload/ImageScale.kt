package imageload

/**
 * How a displayed image is scaled; DEFAULT keeps the view's own scale type.
 */
class ImageScale {
    enum class Mode { DEFAULT, FIT, CROP }
}

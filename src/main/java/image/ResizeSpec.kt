package image

/**
 * Resize rule of a loaded image; DEFAULT decodes at the size the view needs.
 */
class ResizeSpec {
    enum class Mode { DEFAULT, EXACT }
}

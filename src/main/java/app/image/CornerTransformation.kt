package app.image

/**
 * Rounds the displayed image's corners by radius pixels.
 */
class CornerTransformation(radius: Int) : hi.c_2(radius)

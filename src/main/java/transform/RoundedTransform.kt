package transform

/**
 * Rounds the displayed image's corners by radius pixels.
 */
class RoundedTransform(radius: Int) : hi.c_2(radius)

package shaper

/**
 * Draws the image as a plain rectangle (no rounding).
 */
class DefaultImageShaper : hi.c_2(0f)

package hi

/**
 * Rounds the displayed image's corners by radius pixels.
 */
class RoundedCorners(radius: Int) : c_2(radius)

package app.install

import android.graphics.Path

/** The outline path of a shape's corner or edge, built by corner treatments. */
class ShapePath : Path()

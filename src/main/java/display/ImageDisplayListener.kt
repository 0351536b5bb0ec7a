package display

import android.graphics.drawable.Drawable

/**
 * Display listener for images that need no reaction to loading, success, cancel or failure.
 */
class ImageDisplayListener : gi.h {
    override fun n() {}
    override fun K0(drawable: Drawable, imageFrom: gi.u_2, imageAttrs: ai.h) {}
    override fun U0(cause: gi.d) {}
    override fun j1(cause: gi.p_2) {}
}

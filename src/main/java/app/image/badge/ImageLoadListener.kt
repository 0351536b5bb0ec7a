/*
 * Image load listener that acts only in K0. If the drawable is a
 * com.dalnevia.parent.sketch_gif.b_2 and its m() is non-zero, it calls p(0). The other three
 * callbacks do nothing.
 */
package app.image.badge

import android.graphics.drawable.Drawable

class ImageLoadListener : gi.h {
    override fun n() {

    }

    override fun U0(cause: gi.d) {

    }

    override fun K0(drawable: Drawable, imageFrom: gi.u_2, imageAttrs: ai.h) {
        if (drawable is com.dalnevia.parent.sketch_gif.b_2) {
            if (drawable.m() != 0) {
                drawable.p(0);
            }
        }
    }

    override fun j1(cause: gi.p_2) {

    }
}

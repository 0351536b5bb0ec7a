// Stand-in for Sketch's SketchUtils under a second shrunk name c.k0.a.q.s.j_2: w = getLastDrawable (the program's ki.i_2.q); a GIF comes back as a c.k0.a.q.k.d_2 that draws it and passes page visibility on to it.
package c.k0.a.q.s

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import c.k0.a.q.k.d_2
import me.panpf.sketch.drawable.SketchGifDrawable

object j_2 {
    @JvmStatic
    fun w(drawable: Drawable?): Drawable? {
        val last = ki.i_2.q(drawable)
        return if (last is SketchGifDrawable) GifPage(last) else last
    }

    private class GifPage(private val gif: SketchGifDrawable) : Drawable(), d_2 {
        private val real: Drawable = gif as Drawable

        override fun h(userVisible: Boolean, fromDisplayCompleted: Boolean) = gif.followPageVisible(userVisible, fromDisplayCompleted)

        override fun draw(canvas: Canvas) = real.draw(canvas)

        override fun setAlpha(alpha: Int) {
            real.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            real.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity(): Int = real.opacity
    }
}

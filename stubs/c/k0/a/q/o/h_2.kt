// Stand-in for Sketch's DisplayListener under a second shrunk name c.k0.a.q.o.h_2: the served DisplayListener whose onCompleted hands on the image attributes as c.k0.a.q.i.i_2.
package c.k0.a.q.o

import android.graphics.drawable.Drawable
import c.k0.a.q.i.i_2
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.request.ImageFrom

interface h_2 : DisplayListener {
    fun onCompleted(drawable: Drawable, imageFrom: x, imageAttrs: i_2)

    override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) =
        onCompleted(drawable, imageFrom, i_2(ai.h(imageAttrs)))
}

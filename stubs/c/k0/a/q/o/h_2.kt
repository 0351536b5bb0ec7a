// Stand-in for Sketch's DisplayListener under its second shrunk name c.k0.a.q.o.h_2: a served
// me.panpf.sketch.request.DisplayListener whose completion hands the attributes as c.k0.a.q.i.i_2.
package c.k0.a.q.o

import android.graphics.drawable.Drawable
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.request.ImageFrom

interface h_2 : DisplayListener {
    fun onCompleted(drawable: Drawable, imageFrom: x, imageAttrs: c.k0.a.q.i.i_2)

    override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) =
        onCompleted(drawable, imageFrom, c.k0.a.q.i.i_2(imageAttrs))
}

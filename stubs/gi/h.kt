// Stand-in for Sketch's DisplayListener (shrunk name gi.h: n = onStarted, K0 = onCompleted, U0 = onCanceled,
// j1 = onError): a served me.panpf.sketch.request.DisplayListener whose callbacks go to the shrunk names.
package gi

import android.graphics.drawable.Drawable
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.ImageFrom

interface h : DisplayListener {
    fun n()
    fun K0(drawable: Drawable, imageFrom: u_2, imageAttrs: ai.h)
    fun U0(cause: d)
    fun j1(cause: p_2)

    override fun onStarted() = n()
    override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) =
        K0(drawable, imageFrom, ai.h(imageAttrs))
    override fun onCanceled(cause: CancelCause) = U0(cause)
    override fun onError(cause: ErrorCause) = j1(cause)
}

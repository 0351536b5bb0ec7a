// Stand-in for Sketch's LoadListener (shrunk name gi.x_2: Z0 = onCompleted, n = onStarted, U0 = onCanceled,
// j1 = onError): a served me.panpf.sketch.request.LoadListener whose callbacks go to the shrunk names.
package gi

import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.LoadListener
import me.panpf.sketch.request.LoadResult

interface x_2 : LoadListener {
    fun Z0(result: q1.o_2)
    fun n()
    fun U0(cause: d)
    fun j1(cause: p_2)

    override fun onStarted() = n()
    override fun onCompleted(result: LoadResult) = Z0(q1.o_2(result))
    override fun onCanceled(cause: CancelCause) = U0(cause)
    override fun onError(cause: ErrorCause) = j1(cause)
}

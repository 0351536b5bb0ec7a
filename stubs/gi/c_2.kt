// Stand-in for Sketch's CallbackHandler (shrunk name gi.c_2): posts a listener's started/error callbacks
// to the main thread (or runs them now when sync).
package gi

import android.os.Handler
import android.os.Looper
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.Listener

object c_2 {
    private val main = Handler(Looper.getMainLooper())

    private fun post(sync: Boolean, block: () -> Unit) {
        if (sync || Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    /** postCallbackError */
    @JvmStatic
    fun b(listener: Any?, cause: ErrorCause, sync: Boolean) {
        val l = listener as? Listener ?: return
        post(sync) { l.onError(cause) }
    }

    /** postCallbackStarted */
    @JvmStatic
    fun c(listener: Any?, sync: Boolean) {
        val l = listener as? Listener ?: return
        post(sync) { l.onStarted() }
    }
}

// Stand-in for CameraX's Logger (shrunk name v.j1_2: a = debug log).
package v

import android.util.Log

object j1_2 {
    @JvmStatic
    fun a(tag: String, message: String, error: Throwable?) {
        Log.d(tag, message, error)
    }
}

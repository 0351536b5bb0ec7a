// Stand-in for RichText's debug logger under its shrunk name f2.b_2: l(tag, message) logs an error line.
package f2

import android.util.Log

object b_2 {
    @JvmStatic
    fun l(tag: String, message: String) {
        Log.e(tag, message)
    }
}

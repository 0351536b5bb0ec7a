// Stand-in for two shrunk meanings of fa.d: GSYVideoPlayer's PlayerFactory (static field b = player manager class)
// and a date helper (m = format millis with a pattern).
package fa

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object d {
    @JvmField
    var b: Class<*>? = null

    @JvmStatic
    fun m(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

package listener

import android.util.Log

/**
 * Reports a failure (e.g. of a download) to the log; a null throwable reports nothing.
 */
object ErrorReporter {
    @JvmStatic
    fun report(t: Throwable?) {
        if (t == null) return
        Log.e("ErrorReporter", t.message ?: t.javaClass.name, t)
    }
}

package crashreport

import android.content.Context

/** Helpers of the crash reporter. */
object Throwables {

    /** The application context, so nothing the reporter keeps holds an activity. */
    @JvmStatic
    fun getContext(context: Context?): Context? = context?.applicationContext ?: context
}

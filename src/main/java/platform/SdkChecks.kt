package platform

import android.os.Build

/**
 * What the running Android version offers the media store queries.
 */
object SdkChecks {
    /** ContentResolver.query with a query Bundle (limit/offset arguments): Android 11 and above. */
    @JvmStatic
    fun supportsQueryBundle(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Media is addressed by content:// uris instead of file paths: Android 10 and above. */
    @JvmStatic
    fun usesContentUris(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

/*
 * One instance per process: get creates it on the first call, and load fills the fields from the
 * crash_report preferences, reading every param_-prefixed string as a report parameter.
 */
package crashreport

import android.content.Context

/**
 * Crash reporting settings kept in the app's preferences: on/off, tags, app id and extra
 * parameters sent with reports.
 */
class CrashConfig private constructor(private val context: Context) {

    @JvmField
    var enabled: Boolean = true

    @JvmField
    var tags: MutableSet<String>? = null

    @JvmField
    var appId: String? = null

    val params: MutableMap<String, String> = LinkedHashMap()

    private val preferences get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Reads the stored settings. */
    fun load() {
        val prefs = preferences
        enabled = prefs.getBoolean("enabled", true)
        tags = prefs.getStringSet("tags", null)?.toMutableSet()
        appId = prefs.getString("appId", appId)
        // Stored params are merged into the map, and entries under other keys stay.
        for ((key, value) in prefs.all) {
            if (key.startsWith(PARAM_PREFIX) && value is String) params[key.removePrefix(PARAM_PREFIX)] = value
        }
    }

    fun putParam(key: String, value: String) {
        params[key] = value
        // The key is stored with the prefix so that load can tell params apart from the other
        // settings.
        preferences.edit().putString(PARAM_PREFIX + key, value).apply()
    }

    companion object {
        private const val PREFS = "crash_report"
        private const val PARAM_PREFIX = "param_"
        private var config: CrashConfig? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): CrashConfig {
            // The application context is kept, so the singleton does not hold on to an activity.
            return config ?: CrashConfig(context.applicationContext ?: context).also { config = it }
        }
    }
}

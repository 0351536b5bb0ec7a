package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import functional.Chained

class LongPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any? {
        // Any Number works as the default; it is widened or truncated to Long.
        return preferences.getLong(key ?: property.tag, (defaultValue as Number).toLong())
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // A null value throws at the cast; 2.9 is stored as 2.
        preferences.edit().putLong(key ?: property.tag, (value as Number).toLong()).apply()
    }
}

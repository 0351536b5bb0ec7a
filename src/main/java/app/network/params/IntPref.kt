package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import functional.Chained

class IntPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any? {
        // Any Number works as the default; it is narrowed to Int, so 5L becomes 5.
        return preferences.getInt(key ?: property.tag, (defaultValue as Number).toInt())
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // Large Longs wrap on toInt, so 4294967297L is stored as 1.
        preferences.edit().putInt(key ?: property.tag, (value as Number).toInt()).apply()
    }
}

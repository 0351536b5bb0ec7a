package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import functional.Chained

class StringPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any {
        val key = key ?: property.tag
        val default = defaultValue as String?
        return preferences.getString(key, default) ?: ""
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // A null value is passed to putString, which SharedPreferences treats as removing the key.
        preferences.edit().putString(key ?: property.tag, value as String?).apply()
    }
}

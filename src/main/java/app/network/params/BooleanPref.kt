package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import functional.Chained

class BooleanPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any? {
        // The key falls back to the property tag. defaultValue must be a Boolean or the cast
        // throws.
        return preferences.getBoolean(key ?: property.tag, defaultValue as Boolean)
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // A null or non-Boolean value throws at the cast.
        preferences.edit().putBoolean(key ?: property.tag, value as Boolean).apply()
    }
}

package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // The key falls back to the property name. defaultValue must be a Boolean or the cast
        // throws.
        return preferences.getBoolean(key ?: property.name, defaultValue as Boolean)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // A null or non-Boolean value throws at the cast.
        preferences.edit().putBoolean(key ?: property.name, value as Boolean).apply()
    }
}

/*
 * Property delegate that reads and writes a String in SharedPreferences, with the key falling back
 * to the property name.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // A nullable cast, so a null default is accepted; the getter then turns a null result into
        // "".
        val default = defaultValue as String?
        return preferences.getString(key, default) ?: ""
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // SharedPreferences treats putString with null as removing the key, so later reads give
        // the default.
        preferences.edit().putString(key ?: property.name, value as String?).apply()
    }
}

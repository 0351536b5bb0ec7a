/*
 * Property delegate that reads and writes an Int in SharedPreferences under the given key, or
 * under the property name when the key is null.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Any Number default is truncated by toInt, so 1.9 gives 1. getInt throws
        // ClassCastException if the key holds a non-int value.
        return preferences.getInt(key ?: property.name, (defaultValue as Number).toInt())
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // apply queues the write, so the call returns before the value reaches disk.
        preferences.edit().putInt(key ?: property.name, (value as Number).toInt()).apply()
    }
}

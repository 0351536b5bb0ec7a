/*
 * Property delegate that reads and writes a Long in SharedPreferences under the given key, or
 * under the property name when the key is null.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Any Number default is converted by toLong, so 2.5 gives 2. getLong throws
        // ClassCastException if the key holds a non-long value.
        return preferences.getLong(key ?: property.name, (defaultValue as Number).toLong())
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // apply queues the write asynchronously.
        preferences.edit().putLong(key ?: property.name, (value as Number).toLong()).apply()
    }
}

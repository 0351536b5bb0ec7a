/*
 * Each builder hands its typed preference object to typed, which adapts that untyped delegate to
 * the property's own type: reads cast the stored value, and writes pass straight through.
 */
package config

import android.content.SharedPreferences
import app.network.params.BooleanPref
import app.network.params.IntPref
import app.network.params.LongPref
import app.network.params.StringPref
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/*
 * Property delegates over SharedPreferences, as AppSettings declares its values: the key defaults
 * to the property name.
 */

fun SharedPreferences.stringPref(key: String? = null, defaultValue: String = ""): ReadWriteProperty<Any?, String> =
    typed(StringPref(this, key, defaultValue))

fun SharedPreferences.booleanPref(key: String? = null, defaultValue: Boolean = false): ReadWriteProperty<Any?, Boolean> =
    typed(BooleanPref(this, key, defaultValue))

fun SharedPreferences.intPref(key: String? = null, defaultValue: Int = 0): ReadWriteProperty<Any?, Int> =
    typed(IntPref(this, key, defaultValue))

fun SharedPreferences.longPref(key: String? = null, defaultValue: Long = 0L): ReadWriteProperty<Any?, Long> =
    typed(LongPref(this, key, defaultValue))

/**
 * V is erased here, so a type mismatch shows up as a ClassCastException where the property is
 * read, not inside this function.
 */
@Suppress("UNCHECKED_CAST")
private fun <V> typed(pref: ReadWriteProperty<Any?, Any?>): ReadWriteProperty<Any?, V> = object : ReadWriteProperty<Any?, V> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = pref.getValue(thisRef, property) as V

    // Any value can be handed on, since the wrapped delegate takes Any?.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) = pref.setValue(thisRef, property, value)
}

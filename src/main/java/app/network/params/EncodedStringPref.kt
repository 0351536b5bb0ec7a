/*
 * Property delegate that keeps a String in SharedPreferences, with both key and value passed
 * through AppUtils.encryptAes and the value read back through AppUtils.decryptAes.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import app.util2.AppUtils
import kotlin.reflect.KProperty

// Key and value are stored encrypted.
class EncodedStringPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // A nullable cast, so a null default is allowed here.
        val default = defaultValue as String?
        val value = preferences.getString(AppUtils.encryptAes(key), null)
        // A missing entry returns the default, or "" when the default is null, so reads never
        // yield null.
        return if (value == null) default ?: "" else AppUtils.decryptAes(value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // A null value fails the non-null cast and throws before anything is stored.
        preferences.edit()
            .putString(AppUtils.encryptAes(key ?: property.name), AppUtils.encryptAes(value as String))
            .apply()
    }
}

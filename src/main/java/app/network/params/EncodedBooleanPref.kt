/*
 * Property delegate that keeps a Boolean in SharedPreferences as a string. Both the key and the
 * text of the value go through AppUtils.encryptAes before storing, and the value goes through
 * AppUtils.decryptAes after reading.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import app.util2.AppUtils
import kotlin.reflect.KProperty

// Key and value are stored encrypted, the value as a string.
class EncodedBooleanPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // The cast runs before the lookup, so a non-Boolean defaultValue throws even when an entry
        // is stored.
        val default = defaultValue as Boolean
        val value = preferences.getString(AppUtils.encryptAes(key), null)
        // toBoolean gives true only for "true" in any letter case, so any other decrypted text
        // reads as false. The default applies only when no entry exists under the encrypted key.
        return value?.let { AppUtils.decryptAes(it).toBoolean() } ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // A non-Boolean value throws ClassCastException before anything is written.
        preferences.edit()
            .putString(
                AppUtils.encryptAes(key ?: property.name),
                AppUtils.encryptAes((value as Boolean).toString())
            ).apply()
    }
}

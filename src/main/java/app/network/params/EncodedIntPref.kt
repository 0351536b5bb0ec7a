/*
 * Property delegate that keeps an Int in SharedPreferences as its decimal text, with the key and
 * the text passed through AppUtils.encryptAes and read back through AppUtils.decryptAes.
 */
package app.network.params

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import app.util2.AppUtils
import kotlin.reflect.KProperty

// Key and value are stored encrypted, the value as a string.
class EncodedIntPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val key = key ?: property.name
        // Any Number is accepted as the default; toInt truncates, so 2.9 gives 2.
        val default = (defaultValue as Number).toInt()
        return preferences.getString(AppUtils.encryptAes(key), null)
            ?.let { AppUtils.decryptAes(it).toInt() } ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        preferences.edit()
            .putString(AppUtils.encryptAes(key ?: property.name), AppUtils.encryptAes((value as Number).toInt().toString()))
            .apply()
    }
}

package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import app.util2.AppUtils
import functional.Chained

// Key and value are stored encrypted, the value as a string.
class EncodedBooleanPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    /**
     * The key is encrypted before lookup, so only values written by apply with the same key are
     * found.
     */
    override fun compute(thisRef: Any?, property: Chained): Any {
        val key = key ?: property.tag
        // defaultValue must be a Boolean or the cast throws.
        val default = defaultValue as Boolean
        val value = preferences.getString(AppUtils.encryptAes(key), null)
        // Any decrypted text other than "true" (any case) reads as false.
        return value?.let { AppUtils.decryptAes(it).toBoolean() } ?: default
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        preferences.edit()
            .putString(
                AppUtils.encryptAes(key ?: property.tag),
                AppUtils.encryptAes((value as Boolean).toString())
            ).apply()
    }
}

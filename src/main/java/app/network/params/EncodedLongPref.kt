package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import app.util2.AppUtils
import functional.Chained

// Key and value are stored encrypted, the value as a string.
class EncodedLongPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any {
        val key = key ?: property.tag
        val default = (defaultValue as Number).toLong()
        // A stored value that does not decrypt to a valid long throws NumberFormatException rather
        // than falling back to the default.
        return preferences.getString(AppUtils.encryptAes(key), null)
            ?.let { AppUtils.decryptAes(it).toLong() } ?: default
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // Fractions are dropped before storing, so 2.5 is stored as "2".
        preferences.edit()
            .putString(AppUtils.encryptAes(key ?: property.tag), AppUtils.encryptAes((value as Number).toLong().toString()))
            .apply()
    }
}

package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import app.util2.AppUtils
import functional.Chained

// Key and value are stored encrypted, the value as a string.
class EncodedIntPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any {
        val key = key ?: property.tag
        val default = (defaultValue as Number).toInt()
        // A stored value that does not decrypt to a valid int throws NumberFormatException rather
        // than falling back to the default.
        return preferences.getString(AppUtils.encryptAes(key), null)
            ?.let { AppUtils.decryptAes(it).toInt() } ?: default
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // Any Number is truncated to Int first, so 3.9 is stored as "3".
        preferences.edit()
            .putString(AppUtils.encryptAes(key ?: property.tag), AppUtils.encryptAes((value as Number).toInt().toString()))
            .apply()
    }
}

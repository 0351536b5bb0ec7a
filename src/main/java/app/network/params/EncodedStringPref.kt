package app.network.params

import android.content.SharedPreferences
import app.core.binding.ValueBinder
import app.util2.AppUtils
import functional.Chained

// Key and value are stored encrypted.
class EncodedStringPref(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: Any?
) : ValueBinder {

    override fun compute(thisRef: Any?, property: Chained): Any {
        val key = key ?: property.tag
        val default = defaultValue as String?
        val value = preferences.getString(AppUtils.encryptAes(key), null)
        // An absent key with a null default gives an empty string, never null.
        return if (value == null) default ?: "" else AppUtils.decryptAes(value)
    }

    override fun apply(thisRef: Any?, property: Chained, value: Any?) {
        // A null value throws at the cast, so null cannot be stored here.
        preferences.edit()
            .putString(AppUtils.encryptAes(key ?: property.tag), AppUtils.encryptAes(value as String))
            .apply()
    }
}

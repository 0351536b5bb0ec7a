package app.kit.lib.common.cache

import android.content.Context
import android.content.SharedPreferences
import com.app.base.lib.AppContext

/**
 * The small login cache kept in preferences: the last access token string (empty when none).
 */
object LoginCache {

    private const val NAME = "login_cache"
    private const val KEY_TOKEN = "token"

    class Prefs(private val sp: SharedPreferences) {
        fun token(): String = sp.getString(KEY_TOKEN, "") ?: ""

        fun saveToken(token: String) {
            sp.edit().putString(KEY_TOKEN, token).apply()
        }
    }

    @JvmStatic
    fun prefs(): Prefs = Prefs(AppContext.get().getSharedPreferences(NAME, Context.MODE_PRIVATE))
}

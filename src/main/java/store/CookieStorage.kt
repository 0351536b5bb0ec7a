package store

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Persistent cookies per host in a private preferences file; expired cookies are dropped on read.
 */
class CookieStorage(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("cookie_storage", Context.MODE_PRIVATE)

    @Synchronized
    fun save(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host()
        val kept = prefs.getStringSet(host, emptySet()).orEmpty().mapNotNull { Cookie.parse(url, it) }
            .filter { old -> cookies.none { it.name() == old.name() && it.path() == old.path() } }
        val all = (kept + cookies).filter { it.expiresAt() > System.currentTimeMillis() }
        prefs.edit().putStringSet(host, all.map { it.toString() }.toSet()).apply()
    }

    @Synchronized
    fun load(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return prefs.getStringSet(url.host(), emptySet()).orEmpty()
            .mapNotNull { Cookie.parse(url, it) }
            .filter { it.expiresAt() > now && it.matches(url) }
    }

    @Synchronized
    fun clear() {
        prefs.edit().clear().apply()
    }
}

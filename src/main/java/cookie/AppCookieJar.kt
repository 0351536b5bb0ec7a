/*
 * Passes OkHttp's cookie saves and per-request lookups straight to CookieStorage, which decides
 * storage and url matching.
 */
package cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import store.CookieStorage

/**
 * OkHttp cookie jar over CookieStorage.
 */
class AppCookieJar(private val storage: CookieStorage) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        storage.save(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = storage.load(url)
}

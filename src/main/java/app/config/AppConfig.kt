package app.config

import android.net.Uri
import config.ConfigHolder

/**
 * The constructor is private, so ConfigHolder.instance is the only AppConfig, created when
 * ConfigHolder is first accessed.
 */
class AppConfig private constructor() {
    /**
     * When set (e.g. "http://127.0.0.1:8080"), it replaces scheme, host and port of the app's
     * server URLs (see resolveUrl).
     */
    var baseUrl: String? = null

    /** The AES key (16 bytes) of the login and field encryption; the backend decodes with the same key. */
    @JvmField
    var key: String = "0123456789abcdef"

    /**
     * Points a server URL at baseUrl: only URLs whose host is app-server.example, api.example or
     * html5.*.example are changed, and only while baseUrl is set.
     */
    fun resolveUrl(url: String): String {
        val base = baseUrl
        if (base.isNullOrEmpty()) return url
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val hostStart = schemeEnd + 3
        var hostEnd = url.length
        for (i in hostStart until url.length) {
            val ch = url[i]
            if (ch == '/' || ch == '?' || ch == '#') {
                hostEnd = i
                break
            }
        }
        val host = url.substring(hostStart, hostEnd).substringBefore(':').lowercase()
        if (!isOwnHost(host)) return url
        return base.trimEnd('/') + url.substring(hostEnd)
    }

    /** Whether url is served by the app's own hosts: those resolveUrl points at baseUrl, or baseUrl's own host. */
    fun isOwnUrl(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase() ?: return false
        return isOwnHost(host) || host == Uri.parse(baseUrl ?: "").host?.lowercase()
    }

    private fun isOwnHost(host: String) = host == "app-server.example" || host == "api.example" ||
            (host.startsWith("html5.") && host.endsWith(".example"))

    object ConfigHolder {
        @JvmField
        val config = AppConfig()

        val instance: AppConfig
            get() = config
    }

    companion object {
        /** Set once by AppSettings. */
        @JvmStatic
        var encryptKey: String? = null
    }
}

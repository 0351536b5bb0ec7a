package app.kit.lib.common.parse

import android.net.Uri
import org.json.JSONObject

/**
 * Reads one named value out of a stored string: a JSON object's field, or a query parameter of a
 * "a=1&b=2" (or url) string. Null when it is not there.
 */
object ParamParser {
    @JvmStatic
    fun getParam(source: String?, name: String): String? {
        if (source.isNullOrEmpty()) return null
        val text = source.trim()
        if (text.startsWith("{")) {
            return try {
                val json = JSONObject(text)
                if (json.has(name)) json.get(name).toString() else null
            } catch (e: Exception) {
                null
            }
        }
        val query = if (text.contains("?")) text else "?$text"
        return try {
            Uri.parse(query).getQueryParameter(name)
        } catch (e: Exception) {
            null
        }
    }
}

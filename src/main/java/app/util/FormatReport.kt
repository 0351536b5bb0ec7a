package app.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A report for display: JSON text is laid out indented, any other text is trimmed. */
fun String.formatReport(): String {
    val text = trim()
    return try {
        when {
            text.startsWith("{") -> JSONObject(text).toString(2)
            text.startsWith("[") -> JSONArray(text).toString(2)
            else -> text
        }
    } catch (e: JSONException) {
        text
    }
}

/*
 * Gson helpers that convert between JSON text and objects and pull single fields out of a JSON
 * object. Each catches every exception and returns null instead, logging through
 * CryptoUtils.logError or printing the stack trace.
 */
package app.network.params

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import common.CryptoUtils

/**
 * One Gson instance, shared by fromJson and toJson.
 */
private val gson: Gson = GsonBuilder().create()

private val jsonParser = JsonParser()

/**
 * Returns null both for malformed JSON and for a type that Gson cannot map.
 */
fun fromJson(json: String, type: Class<*>?): Any? {
    var data: Any? = null
    try {
        data = gson.fromJson(json, type)
    } catch (e: Exception) {
        CryptoUtils.logError("json转实体类错误 msg = ${e.message}")
    }
    return data
}

fun getJsonField(json: String?, field: String?): JsonElement? {
    var element: JsonElement? = null
    try {
        jsonParser.parse(json)
        // A JSON array or primitive fails asJsonObject, and the catch returns null.
        val jsonObject = jsonParser.parse(json).asJsonObject
        if (jsonObject.has(field)) {
            element = jsonObject.get(field)
        }
    } catch (e: Exception) {
        CryptoUtils.logError("获取json字段失败 error msg = ${e.message}")
    }
    return element
}

/**
 * Objects, arrays and JSON null fail asString and yield null. A number such as 12 comes back as
 * "12".
 */
fun getJsonString(json: String, field: String?): String? {
    var result: String? = null
    try {
        val element = getJsonField(json, field)
        if (element != null) {
            result = element.asString
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Returns null if Gson throws while serializing obj.
 */
fun toJson(obj: Any): String? {
    var data: String? = null
    try {
        data = gson.toJson(obj)
    } catch (e: Exception) {
        CryptoUtils.logError("实体类转json错误 msg = ${e.message}")
    }
    return data
}

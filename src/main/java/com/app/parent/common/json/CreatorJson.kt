package com.app.parent.common.json

import com.google.gson.Gson

/** JSON text of objects sent to the server. */
object CreatorJson {
    private val gson = Gson()

    /** The object as JSON, null when it cannot be written. */
    @JvmStatic
    fun toJson(value: Any?): String? = try {
        gson.toJson(value)
    } catch (e: Exception) {
        null
    }
}

package app.network.params

/**
 * Object form of the JSON helpers in JsonUtilsKt, for callers that name the class.
 */
object JsonUtils {

    @JvmStatic
    fun toJson(obj: Any): String? = app.network.params.toJson(obj)

    @JvmStatic
    fun getJsonString(json: String, field: String?): String? = app.network.params.getJsonString(json, field)
}

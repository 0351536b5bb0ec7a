package app.network.params

/**
 * Serializes a request body; null when it cannot be serialized (the error is logged).
 */
object JsonConverter {

    @JvmStatic
    fun toJson(obj: Any): String? = app.network.params.toJson(obj)
}

package json

/**
 * The JSON name of a field, read by JsonUtil.gson (like Gson's SerializedName).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonKey(val value: String)

package json

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * One Gson for the request bodies and the answers; fields marked @JsonKey use that name.
 */
object JsonUtil {

    @JvmField
    val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { field ->
            field.getAnnotation(JsonKey::class.java)?.value ?: field.name
        })
        .create()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}

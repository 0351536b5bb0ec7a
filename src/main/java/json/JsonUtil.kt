package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * One Gson for the request bodies and the answers.
 */
object JsonUtil {

    @JvmField
    val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}

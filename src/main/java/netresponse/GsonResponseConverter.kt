package netresponse

import json.JsonUtil
import java.io.IOException
import java.lang.reflect.Type

/**
 * Reads an HTTP answer's JSON body into the given type.
 */
class GsonResponseConverter<T>(private val type: Type) {

    fun convertResponse(response: okhttp3.Response): T {
        val text = response.body()?.string() ?: throw IOException("Empty answer from " + response.request().url())
        return JsonUtil.gson.fromJson<T>(text, type) ?: throw IOException("Empty answer from " + response.request().url())
    }
}

// Stand-in for Gson's TypeToken under the shrunk name c.n.c.a0.a_2: the served com.google.gson.reflect.TypeToken; a subclass fixes the type argument, e() = getType().
package c.n.c.a0

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

open class a_2<T> : TypeToken<T>() {
    fun e(): Type = type
}

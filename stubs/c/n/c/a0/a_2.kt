// Stand-in for Gson's com.google.gson.reflect.TypeToken under its shrunk name c.n.c.a0.a_2: subclasses fix T; e() = getType().
package c.n.c.a0

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class a_2<T> : TypeToken<T>() {
    fun e(): Type = type
}

package router

import android.os.Bundle
import app.function.Router

/** Pages and services by ARouter path (see app.function.Router). */
object RouterHelper {

    @JvmStatic
    fun buildFragment(path: String): Any? = Router.navigate(path)

    @JvmStatic
    fun buildFragment(path: String, vararg pairs: Pair<String, Any?>): Any? = Router.navigate(path, *pairs)

    @JvmStatic
    fun navigation(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)

    @JvmStatic
    fun getService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun findFragment(path: String): Any? = Router.navigate(path)
}

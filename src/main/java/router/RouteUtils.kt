package router

import app.function.Router

/** Whatever is registered at an ARouter path (page or service). */
object RouteUtils {

    @JvmStatic
    fun navigation(path: String): Any? = Router.navigate(path)
}

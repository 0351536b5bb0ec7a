package app.router

import app.function.Router

/** Services (ARouter providers) by path. */
object ServiceRouter {

    @JvmStatic
    fun get(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun navigation(path: String): Any? = Router.getService(path)
}

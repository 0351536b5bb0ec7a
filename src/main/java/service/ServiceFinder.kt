package service

import app.function.Router

/** Services (ARouter providers) by path. */
object ServiceFinder {

    @JvmStatic
    fun findService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun find(path: String): Any? = Router.getService(path)
}

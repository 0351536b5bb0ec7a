package service

import app.function.Router

/** Services (ARouter providers) by path. */
object ServiceLocator {

    @JvmStatic
    fun getService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun find(path: String): Any? = Router.getService(path)
}

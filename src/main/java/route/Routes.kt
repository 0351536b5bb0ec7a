package route

import app.function.Router

/** Pages by ARouter path (see app.function.Router). */
object Routes {

    @JvmStatic
    fun fragment(path: String, castMessage: String): Any = Router.navigate(path, castMessage)
}

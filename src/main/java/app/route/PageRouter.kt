package app.route

import android.os.Bundle
import app.function.Router

/** Pages by ARouter path with extras (see app.function.Router). */
object PageRouter {

    @JvmStatic
    fun build(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)
}

package router

import android.os.Bundle
import app.function.Router

/** Pages by ARouter path with extras (see app.function.Router). */
object RouteArgsNavigator {

    @JvmStatic
    fun navigate(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)
}

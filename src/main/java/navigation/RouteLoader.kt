package navigation

import android.os.Bundle
import app.function.Router

/** Pages by ARouter path; the String argument is the failed-cast message (see app.function.Router). */
object RouteLoader {

    @JvmStatic
    fun navigate(path: String, castMessage: String): Any = Router.navigate(path, castMessage)

    @JvmStatic
    fun load(path: String, castMessage: String): Any = Router.navigate(path, castMessage)

    @JvmStatic
    fun load(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)
}

package router

import android.os.Bundle
import app.function.Router

/** Pages by ARouter path; the String argument is the failed-cast message (see app.function.Router). */
object FragmentRouter {

    @JvmStatic
    fun build(path: String, castMessage: String): Any = Router.navigate(path, castMessage)

    @JvmStatic
    fun navigate(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)
}

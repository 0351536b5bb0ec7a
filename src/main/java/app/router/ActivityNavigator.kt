package app.router

import app.function.Router

/** Pages by ARouter path; the String argument is the failed-cast message (see app.function.Router). */
object ActivityNavigator {

    @JvmStatic
    fun navigate(path: String, castMessage: String): Any = Router.navigate(path, castMessage)
}

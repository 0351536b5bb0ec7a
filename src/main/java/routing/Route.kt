package routing

import app.function.Router

/** The service or page registered at this ARouter path; throws when nothing is registered there. */
@Suppress("UNCHECKED_CAST")
fun <T> route(path: String): T =
    (Router.navigate(path) ?: throw NullPointerException("Nothing registered at $path")) as T

package app.router

import android.os.Bundle
import app.function.Router

/**
 * The page or service registered at this ARouter path, with optional extras; castMessage is the
 * message of the NullPointerException when nothing is registered there.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("navigateTo")
fun <T> String.navigate(args: Bundle? = null, castMessage: String? = null): T {
    val target = Router.navigate(this, args)
        ?: throw NullPointerException(castMessage ?: "Nothing registered at $this")
    return target as T
}

fun navigate(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)

/** The service (ARouter provider) registered at path, or null. */
fun getService(path: String): Any? = Router.getService(path)

package app.function

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * Pages and services by ARouter path: navigate(path) = ARouter.getInstance().build(path).navigation(),
 * with a Bundle .with(bundle) first. A trailing String argument is the message of the failed cast the
 * caller would otherwise get: a path that yields nothing throws NullPointerException with it.
 */
object Router {

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun navigate(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @JvmStatic
    fun navigate(path: String, args: Bundle?): Any? {
        val postcard = ARouter.getInstance().build(path)
        if (args != null) postcard.with(args)
        return postcard.navigation()
    }

    @JvmStatic
    fun navigate(path: String, castMessage: String): Any = required(navigate(path), castMessage)

    @JvmStatic
    fun navigate(path: String, args: Bundle?, castMessage: String): Any = required(navigate(path, args), castMessage)

    @JvmStatic
    fun navigate(path: String, vararg pairs: Pair<String, Any?>): Any? = navigate(path, bundleOf(*pairs))

    @JvmStatic
    fun navigation(path: String): Any? = navigate(path)

    @JvmStatic
    fun navigation(path: String, args: Bundle?): Any? = navigate(path, args)

    @JvmStatic
    fun navigation(path: String, args: Bundle?, castMessage: String): Any = navigate(path, args, castMessage)

    @JvmStatic
    fun getFragment(path: String): Any? = navigate(path)

    @JvmStatic
    fun buildWith(path: String, args: Bundle?, castMessage: String): Any = navigate(path, args, castMessage)

    @JvmStatic
    fun navigateWithArgs(path: String, args: Bundle?): Any? = navigate(path, args)

    /** args: a Bundle, a Pair, an array or list of Pairs, or a Map of extras. */
    @JvmStatic
    fun start(path: String, args: Any?): Any? = navigate(path, toBundle(args))

    /** The texts joined; null parts count as empty. */
    @JvmStatic
    fun concat(vararg parts: CharSequence?): String {
        val sb = StringBuilder()
        for (part in parts) if (part != null) sb.append(part)
        return sb.toString()
    }

    /** The provider registered at path (an IProvider), or null. */
    @JvmStatic
    fun getService(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @JvmStatic
    fun toBundle(args: Any?): Bundle? = when (args) {
        null -> null
        is Bundle -> args
        is Pair<*, *> -> bundleOf(args.first.toString() to args.second)
        is Array<*> -> bundleOf(*args.filterIsInstance<Pair<*, *>>().map { it.first.toString() to it.second }.toTypedArray())
        is Iterable<*> -> bundleOf(*args.filterIsInstance<Pair<*, *>>().map { it.first.toString() to it.second }.toTypedArray())
        is Map<*, *> -> bundleOf(*args.entries.map { it.key.toString() to it.value }.toTypedArray())
        is Parcelable, is Serializable -> throw IllegalArgumentException("Not a set of extras: $args")
        else -> throw IllegalArgumentException("Not a set of extras: $args")
    }

    private fun required(value: Any?, castMessage: String): Any = value ?: throw NullPointerException(castMessage)
}

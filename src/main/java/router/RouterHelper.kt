/*
 * Thin forwarders to RouteNavigator and app.function.Router. buildFragment(path) and findFragment
 * make the same RouteNavigator.build call, and the vararg overload passes its pairs through to it.
 */
package router

import android.os.Bundle
import app.function.Router
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.router.navigation.RouteNavigator

/** Pages and services by ARouter path (see app.function.Router). */
object RouterHelper {

    @JvmStatic
    fun buildFragment(path: String): ISupportFragment = RouteNavigator.build(path)

    @JvmStatic
    fun buildFragment(path: String, vararg pairs: Pair<String, Any?>): ISupportFragment = RouteNavigator.build(path, *pairs)

    @JvmStatic
    fun navigation(path: String, args: Bundle?, castMessage: String): Any = Router.navigate(path, args, castMessage)

    /**
     * May return null.
     */
    @JvmStatic
    fun getService(path: String): Any? = Router.getService(path)

    @JvmStatic
    fun findFragment(path: String): ISupportFragment = RouteNavigator.build(path)
}

// Stand-in for RxJava 2's io.reactivex.plugins.RxJavaPlugins under its shrunk name rl.a_2: c(t) = onError(t).
package rl

import io.reactivex.plugins.RxJavaPlugins

object a_2 {
    @JvmStatic
    fun c(t: Throwable) = RxJavaPlugins.onError(t)
}

package router

import com.alibaba.android.arouter.launcher.ARouter

/** Finds a service registered with the router under its route path. */
object Transmitter {

    @JvmStatic
    fun <T> getService(path: String): T {
        @Suppress("UNCHECKED_CAST")
        return ARouter.getInstance().build(path).navigation() as T
    }
}

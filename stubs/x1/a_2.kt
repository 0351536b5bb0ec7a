// Stand-in for the shrunk name x1.a_2, which the code uses for several library members: r() = ARouter.getInstance() with h(path) = build(path); n() = CameraX's direct executor; v() = ImmersionBar's "status-bar dark font supported" check; the object itself = the lazy "not initialized" marker.
package x1

import android.os.Build
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic
    fun r(): Router = Router

    @JvmStatic
    fun n(): Executor = Executor { it.run() }

    @JvmStatic
    fun v(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    object Router {
        fun h(path: String): Postcard = ARouter.getInstance().build(path)
    }

    override fun toString() = "UNINITIALIZED_VALUE"
}

// Stand-in for a shrunk name (x1.a_2) that R8 gave to several library members at once: r() = ARouter.getInstance() (its h(path) = build(path)), n() = CameraX's direct executor, v() = ImmersionBar's EMUI 3.x check, and the object itself as the not-yet-initialized marker of a lazy value.
package x1

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.Executor

object a_2 {
    /** ARouter.getInstance() */
    @JvmStatic
    fun r(): Router = Router

    /** CameraXExecutors.directExecutor(): runs the command on the calling thread */
    @JvmStatic
    fun n(): Executor = Executor { it.run() }

    /** true on an EMUI 3.x ROM, whose status bar needs the navigation flags set with the hide flags */
    @JvmStatic
    fun v(): Boolean {
        val emui = systemProperty("ro.build.version.emui")
        return emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI 3") || emui.contains("EmotionUI_3.1")
    }

    private fun systemProperty(key: String): String = try {
        val cls = Class.forName("android.os.SystemProperties")
        (cls.getMethod("get", String::class.java, String::class.java).invoke(null, key, "") as? String) ?: ""
    } catch (e: Exception) {
        ""
    }

    object Router {
        /** build(path) */
        fun h(path: String): Postcard = ARouter.getInstance().build(path)
    }
}

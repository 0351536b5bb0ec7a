// Stand-in for ImmersionBar (shrunk name t9.e_2): status bar colour, dark font and hiding for an activity (a) from its BarParams (e); c() applies them, b() forgets the instance; r caches one per owner.
package t9

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment

class e_2(@JvmField val a: Activity) {
    @JvmField
    var e: BarParams = BarParams()

    private var key: String = a.toString()

    /** statusBarDarkFont(dark, alpha) */
    fun f(darkFont: Boolean, alpha: Float): e_2 {
        e.c = darkFont
        e.j = alpha
        return this
    }

    /** init: applies the params to the window */
    fun c() {
        val window = a.window ?: return
        val p = e
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (p.i) {
            window.statusBarColor = blend(p.a, p.j)
        }
        var flags = window.decorView.systemUiVisibility
        flags = if (p.c && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        flags = flags and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).inv()
        if (p.f == 1 || p.f == 3) flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        if (p.e || p.f == 2) flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.systemUiVisibility = flags
    }

    /** destroy: drops the cached instance */
    fun b() {
        r.remove(key)
    }

    /** colour darkened toward black by alpha (0 = the colour itself) */
    private fun blend(color: Int, alpha: Float): Int {
        val keep = 1f - alpha.coerceIn(0f, 1f)
        return Color.argb(
            Color.alpha(color),
            (Color.red(color) * keep).toInt(),
            (Color.green(color) * keep).toInt(),
            (Color.blue(color) * keep).toInt()
        )
    }

    /** a = status bar colour, c = dark font, e = hide navigation bar, f = bars to hide (0 none, 1 status, 2 navigation, 3 both), i = colour the status bar, j = alpha toward black */
    class BarParams {
        @JvmField var a: Int = Color.BLACK
        @JvmField var c: Boolean = false
        @JvmField var e: Boolean = false
        @JvmField var f: Int = 0
        @JvmField var i: Boolean = false
        @JvmField var j: Float = 0f
    }

    companion object {
        /** instances by owner toString() */
        @JvmField
        val r: MutableMap<String, e_2> = HashMap()

        /** with(fragment): one instance per fragment, on its activity */
        @JvmStatic
        fun g(fragment: Any): e_2 {
            val f = fragment as Fragment
            val k = f.toString()
            return r.getOrPut(k) { e_2(f.requireActivity()).also { it.key = k } }
        }

        /** with(activity) */
        @JvmStatic
        fun with(activity: Activity): e_2 = r.getOrPut(activity.toString()) { e_2(activity) }
    }
}

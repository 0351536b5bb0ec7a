// Stand-in for ViewAnimator under its shrunk name x5.f_2: a(view) starts a builder; fields b = duration (ms),
// e = start listener, f = stop listener; played by an AnimatorSet, cancel() stops it.
package x5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

class f_2 {
    internal val builders = ArrayList<a_2>()
    private var running: AnimatorSet? = null

    @JvmField
    var b: Long = 3000L

    @JvmField
    var e: c_2? = null

    @JvmField
    var f: c_2? = null

    /** Start. */
    fun c(): f_2 {
        val set = AnimatorSet()
        set.playTogether(builders.flatMap { it.animators })
        set.duration = b
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                e?.c()
            }

            override fun onAnimationEnd(animation: Animator) {
                f?.c()
            }
        })
        running = set
        set.start()
        return this
    }

    /** cancel(): stops the running animation; the stop listener still hears of it. */
    fun cancel() {
        running?.cancel()
        running = null
    }

    companion object {
        /** animate(view) */
        @JvmStatic
        fun a(view: View): a_2 {
            val animator = f_2()
            return a_2(animator, view).also { animator.builders.add(it) }
        }
    }
}

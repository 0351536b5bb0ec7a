// Stand-in for ViewAnimator under its second shrunk name c.m.a.a.e_2: h(view) = animate(view); on the builder
// b(values) = alpha, e(ms) = duration, n() = start.
package c.m.a.a

import android.view.View
import com.github.florent37.viewanimator.AnimationBuilder
import com.github.florent37.viewanimator.ViewAnimator

class e_2 private constructor(private val builder: AnimationBuilder) {

    fun b(vararg values: Float): e_2 = apply { builder.alpha(*values) }

    fun e(duration: Long): e_2 = apply { builder.duration(duration) }

    fun n(): ViewAnimator = builder.start()

    companion object {
        @JvmStatic
        fun h(view: View): e_2 = e_2(ViewAnimator.animate(view))
    }
}

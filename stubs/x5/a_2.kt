// Stand-in for ViewAnimator's AnimationBuilder under a shrunk name (x5): b(property, values), a(update, values) = custom,
// c() = start; field a is the owning x5.f_2.
package x5

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class a_2(@JvmField val a: f_2, private val view: View) {
    internal val animators = ArrayList<Animator>()

    fun b(propertyName: String, vararg values: Float): a_2 {
        animators.add(ObjectAnimator.ofFloat(view, propertyName, *values))
        return this
    }

    fun a(update: d, vararg values: Float): a_2 {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { update.f(view, it.animatedValue as Float) }
        animators.add(animator)
        return this
    }

    fun c(): f_2 = a.c()
}

// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator): collects the animators of one step.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class AnimationBuilder(private val viewAnimator: ViewAnimator, private val views: Array<out View>) {
    internal val animators = ArrayList<Animator>()

    fun property(propertyName: String, vararg values: Float): AnimationBuilder {
        for (view in views) animators.add(ObjectAnimator.ofFloat(view, propertyName, *values))
        return this
    }

    fun alpha(vararg values: Float): AnimationBuilder = property("alpha", *values)

    @Suppress("UNCHECKED_CAST")
    fun <V : View> custom(update: AnimationListener.Update<V>, vararg values: Float): AnimationBuilder {
        for (view in views) {
            val animator = ValueAnimator.ofFloat(*values)
            animator.addUpdateListener { update.update(view as V, it.animatedValue as Float) }
            animators.add(animator)
        }
        return this
    }

    fun duration(duration: Long): AnimationBuilder {
        viewAnimator.duration = duration
        return this
    }

    fun onStart(listener: AnimationListener.Start): AnimationBuilder {
        viewAnimator.startListener = listener
        return this
    }

    fun onStop(listener: AnimationListener.Stop): AnimationBuilder {
        viewAnimator.stopListener = listener
        return this
    }

    fun start(): ViewAnimator = viewAnimator.start()
}

// Stand-in for ViewAnimator (com.github.florent37.viewanimator): a chain of property/custom animations on views,
// played together by an AnimatorSet of ValueAnimators.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

/**
 * On start, cancels any run, plays all builders' animators together in one AnimatorSet and relays
 * its start and end to the listeners.
 */
class ViewAnimator {
    internal val builders = ArrayList<AnimationBuilder>()
    internal var duration = 3000L
    internal var startListener: AnimationListener.Start? = null
    internal var stopListener: AnimationListener.Stop? = null
    private var animatorSet: AnimatorSet? = null

    fun start(): ViewAnimator {
        cancel()
        val set = AnimatorSet()
        set.playTogether(builders.flatMap { it.animators })
        set.duration = duration
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startListener?.onStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                stopListener?.onStop()
            }
        })
        animatorSet = set
        set.start()
        return this
    }

    fun cancel() {
        animatorSet?.cancel()
        animatorSet = null
    }

    companion object {
        @JvmStatic
        fun animate(vararg views: View): AnimationBuilder {
            val animator = ViewAnimator()
            return AnimationBuilder(animator, views).also { animator.builders.add(it) }
        }
    }
}

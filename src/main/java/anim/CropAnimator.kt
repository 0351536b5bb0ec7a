package anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Animates float properties of one view together, e.g. of(view).addFloat("alpha", 1f, 0.4f),
 * set options.duration, then start().
 */
class CropAnimator private constructor(private val target: View) {

    /** Settings shared by all properties of this animation. */
    class Options {
        var duration: Long = 300L
        var startDelay: Long = 0L
    }

    val options = Options()

    private val animators = ArrayList<Animator>()

    fun addFloat(property: String, from: Float, to: Float): CropAnimator {
        animators.add(ObjectAnimator.ofFloat(target, property, from, to))
        return this
    }

    fun start(): Animator {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = options.duration
        set.startDelay = options.startDelay
        set.start()
        return set
    }

    companion object {
        @JvmStatic
        fun of(target: View): CropAnimator = CropAnimator(target)
    }
}

package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [action] when an animation ends. */
class AnimatorEndListener : AnimatorListenerAdapter() {
    var action: ((Animator) -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        action?.invoke(animation)
    }
}

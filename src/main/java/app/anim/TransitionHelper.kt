package app.anim

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** 布局变化过渡 */
object TransitionHelper {
    /** Animates the next layout change of [sceneRoot]; null uses an AutoTransition. */
    @JvmStatic
    fun beginDelayedTransition(sceneRoot: ViewGroup?, transition: Transition?) {
        if (sceneRoot == null) return
        TransitionManager.beginDelayedTransition(sceneRoot, transition ?: AutoTransition())
    }
}

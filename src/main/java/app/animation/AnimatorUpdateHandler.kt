/*
 * Pushes each animation frame's Float value into a view and redraws it: kind 0 sets a RingView's
 * value, any other kind a HealthStatusView's progressY.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import com.dalnevia.parent.ui.widget.HealthStatusView

class AnimatorUpdateHandler(private val target: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as RingView).let {
                // animatedValue must be a Float; any other type throws ClassCastException.
                it.value = animator.animatedValue as Float
                it.invalidate()
            }
            else -> (target as HealthStatusView).let{
                it.progressY = animator.animatedValue as Float
                it.invalidate()
            }
        }
    }
}

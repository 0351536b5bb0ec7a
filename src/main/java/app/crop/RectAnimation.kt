package app.crop

import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View

/**
 * Moves the crop frame [current] from the start edges to [target] as the animated fraction goes
 * from 0 to 1, redrawing the crop layout at each step.
 */
class RectAnimation(
    private val target: RectF,
    private val startLeft: Float,
    private val startTop: Float,
    private val startRight: Float,
    private val startBottom: Float,
    private val current: RectF,
    private val overlay: CropOverlay
) : ValueAnimator.AnimatorUpdateListener, x5.d {

    fun update(view: View?, fraction: Float) {
        current.set(
            startLeft + (target.left - startLeft) * fraction,
            startTop + (target.top - startTop) * fraction,
            startRight + (target.right - startRight) * fraction,
            startBottom + (target.bottom - startBottom) * fraction
        )
        overlay.cropLayout.invalidate()
    }

    override fun f(view: View, value: Float) = update(view, value)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        update(null, animation.animatedValue as Float)
    }
}

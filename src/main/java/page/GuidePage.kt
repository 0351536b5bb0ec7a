package page

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import android.view.animation.Animation

/**
 * One page of a guide: a layout shown over a dimmed screen in which the attached views stay
 * visible (highlighted).
 */
class GuidePage {

    /** One highlighted view; shape: 0 circle, 1 rectangle, 2 oval, 3 round rectangle. */
    class HighLight(val view: View, val shape: Int, val round: Int, val padding: Int, val options: Any?) {
        /** The view's bounds in window coordinates, grown by padding. */
        fun rectIn(parent: View): RectF {
            val target = IntArray(2)
            val origin = IntArray(2)
            view.getLocationInWindow(target)
            parent.getLocationInWindow(origin)
            val left = (target[0] - origin[0] - padding).toFloat()
            val top = (target[1] - origin[1] - padding).toFloat()
            return RectF(left, top, left + view.width + padding * 2, top + view.height + padding * 2)
        }
    }

    var layoutRes: Int = 0

    var clickToDismissIds: IntArray = IntArray(0)

    // any touch on the page closes it
    var dismissOnTouch: Boolean = true

    var backgroundColor: Int = Color.parseColor("#B0000000")

    var enterAnimation: Animation? = null

    var exitAnimation: Animation? = null

    val highLights: MutableList<HighLight> = ArrayList()

    fun attachTo(view: View, shape: Int, round: Int, padding: Int, options: Any?): GuidePage {
        highLights.add(HighLight(view, shape, round, padding, options))
        return this
    }
}

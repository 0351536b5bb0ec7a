/*
 * Passes each touch event to a pinch detector and, only while no pinch is in progress, to a scroll
 * detector. A two-finger pinch therefore produces zoom steps without drag steps. Both detectors
 * report to listener only when it implements Listener. onTouchEvent always returns true, so the
 * view keeps receiving the rest of the gesture.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Turns touches into pinch-zoom and drag steps for [listener] (a [Listener]; anything else is
 * not told).
 */
class ScaleDragDetector(context: Context) {

    interface Listener {
        fun onScale(scaleFactor: Float, focusX: Float, focusY: Float)

        fun onDrag(dx: Float, dy: Float)
    }

    var listener: Any? = null

    private val scale = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            (listener as? Listener)?.onScale(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val drag = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            (listener as? Listener)?.onDrag(-distanceX, -distanceY)
            return true
        }
    })

    fun isScaling(): Boolean = scale.isInProgress

    fun onTouchEvent(event: MotionEvent): Boolean {
        scale.onTouchEvent(event)
        if (!scale.isInProgress) drag.onTouchEvent(event)
        return true
    }
}

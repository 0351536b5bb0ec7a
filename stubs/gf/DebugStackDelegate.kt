// Stand-in for Fragmentation's DebugStackDelegate (held in gf.e_2.h): shake (mode 1) or the bubble button (mode 2) shows the fragment stack.
package gf

import android.app.Activity
import android.app.AlertDialog
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.math.abs

class DebugStackDelegate(@JvmField val a: Activity) : SensorEventListener {
    @JvmField
    var b: SensorManager? = null

    private var dialog: AlertDialog? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val values = event.values
        if (abs(values[0]) >= 12f || abs(values[1]) >= 12f || abs(values[2]) >= 12f) {
            showFragmentStackHierarchyView()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /** Drag listener for the stack button; moves further than slop turn the touch into a drag. */
    fun a_2(stackView: View, slop: Int): View.OnTouchListener = object : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var dragged = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (dragged || abs(dx) > slop || abs(dy) > slop) {
                        dragged = true
                        stackView.x = stackView.x + dx
                        stackView.y = stackView.y + dy
                        downX = event.rawX
                        downY = event.rawY
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragged) stackView.performClick()
            }
            return dragged
        }
    }

    /** Shows the stack, indented by nesting level, in a dialog. */
    fun showFragmentStackHierarchyView() {
        if (dialog?.isShowing == true) return
        val activity = a as? FragmentActivity ?: return
        val text = StringBuilder()
        describe(activity.supportFragmentManager, 0, text)
        // The dialog shows plain text listing every fragment, indented by nesting, including
        // fragments that are not ISupportFragment. Fragmentation's DebugStackDelegate instead
        // shows its own expandable hierarchy view of the stack.
        dialog = AlertDialog.Builder(a).setTitle("Stack").setMessage(text.toString())
            .setPositiveButton(android.R.string.cancel, null).create()
        dialog?.show()
    }

    private fun describe(fm: FragmentManager, level: Int, out: StringBuilder) {
        for (f: Fragment in fm.fragments) {
            out.append("  ".repeat(level)).append(f.javaClass.simpleName)
            if (f.isHidden) out.append(" (hidden)")
            out.append('\n')
            describe(f.childFragmentManager, level + 1, out)
        }
    }
}

// Stand-in for Android-PickerView's BasePickerView (shrunk package v3): a dimmed overlay added to the options' parent
// view with a bottom panel holding a cancel / confirm bar and the wheels; h() shows it.
package v3

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import s3.a_2

/**
 * Draws a dimmed full-size overlay with a cancel / confirm bar and the wheel row at the bottom.
 * h() adds it to options.n, and a tap outside the panel dismisses it. Unlike the library view, it
 * shows with no slide animation.
 */
abstract class PickerOverlay(@JvmField val e: a_2) {

    protected val context: Context = e.o ?: e.n?.context ?: throw IllegalArgumentException("picker needs a context")
    protected val wheelRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
    private val root = FrameLayout(context)

    init {
        val density = context.resources.displayMetrics.density
        root.setBackgroundColor(0x60000000)
        root.isClickable = true
        root.setOnClickListener { dismiss() }
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val pad = (16 * density).toInt()
        val cancel = TextView(context).apply {
            setText(android.R.string.cancel)
            setTextColor(e.p)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismiss() }
        }
        val confirm = TextView(context).apply {
            setText(android.R.string.ok)
            setTextColor(e.q)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { v ->
                onConfirm(v)
                dismiss()
            }
        }
        bar.addView(cancel)
        bar.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(confirm)
        panel.addView(bar, LinearLayout.LayoutParams(-1, -2))
        panel.addView(wheelRow, LinearLayout.LayoutParams(-1, (200 * density).toInt()))
        root.addView(panel, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    }

    protected abstract fun onConfirm(view: View)

    /** Show. */
    fun h() {
        val parent = e.n ?: return
        if (root.parent != null) return
        parent.addView(root, ViewGroup.LayoutParams(-1, -1))
    }

    fun isShowing(): Boolean = root.parent != null

    fun dismiss() {
        (root.parent as? ViewGroup)?.removeView(root)
    }
}

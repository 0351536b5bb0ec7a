// Stand-in for NewbieGuide's Controller under its shrunk name c.d.a.a.b.b_2: shows the guide pages one after another
// as overlays on the activity's content view (background colour with the highlighted views cut out, the page layout
// on top) and remembers by label that the guide was shown.
package c.d.a.a.b

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import c.d.a.a.e.a_2
import c.d.a.a.e.b_2.a_2 as Shape

class b_2(
    private val context: Context,
    private val label: String,
    private val pages: List<a_2>,
    private val listener: c.d.a.a.d.b_2?,
    private val alwaysShow: Boolean
) {
    private var index = -1
    private var current: View? = null

    /** Shows the guide unless it was already shown under its label (and alwaysShow is off). */
    fun show() {
        val prefs = context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
        if (!alwaysShow && prefs.getInt(label, 0) > 0) return
        val host = host() ?: return
        if (pages.isEmpty()) return
        prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply()
        host.post {
            listener?.a(this)
            showPage(0)
        }
    }

    fun remove() {
        removeCurrent()
        index = pages.size
        listener?.b(this)
    }

    fun showPage(position: Int) {
        removeCurrent()
        val host = host() ?: return
        if (position >= pages.size) {
            listener?.b(this)
            return
        }
        index = position
        val page = pages[position]
        val overlay = PageView(context, page)
        if (page.layoutRes != 0) {
            val content = LayoutInflater.from(context).inflate(page.layoutRes, overlay, false)
            overlay.addView(content)
            for (id in page.clickToDismissIds) content.findViewById<View>(id)?.setOnClickListener { showPage(index + 1) }
        }
        if (page.everywhereCancelable) overlay.setOnClickListener { showPage(index + 1) }
        overlay.isClickable = true
        host.addView(overlay, ViewGroup.LayoutParams(-1, -1))
        page.enterAnimation?.let { overlay.startAnimation(it) }
        current = overlay
    }

    private fun removeCurrent() {
        val view = current ?: return
        current = null
        // The exit animation is started, but the view is removed right after it, so the animation
        // does not play out. NewbieGuide removes a page only when its exit animation ends.
        val exit = pages.getOrNull(index)?.exitAnimation
        if (exit != null) view.startAnimation(exit)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun host(): ViewGroup? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c.findViewById(android.R.id.content)
            c = c.baseContext
        }
        return null
    }

    private class PageView(context: Context, private val page: a_2) : FrameLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            paint.color = page.backgroundColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            val own = IntArray(2).also { getLocationInWindow(it) }
            for (h in page.highLights) {
                val at = IntArray(2).also { h.view.getLocationInWindow(it) }
                val r = Rect(at[0] - own[0], at[1] - own[1], at[0] - own[0] + h.view.width, at[1] - own[1] + h.view.height)
                r.inset(-h.padding, -h.padding)
                val rect = RectF(r)
                when (h.shape) {
                    Shape.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2f, clear)
                    Shape.OVAL -> canvas.drawOval(rect, clear)
                    Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(rect, h.round.toFloat(), h.round.toFloat(), clear)
                    Shape.RECTANGLE -> canvas.drawRect(rect, clear)
                }
            }
        }
    }
}

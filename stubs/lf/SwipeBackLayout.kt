// Stand-in for Fragmentation's SwipeBackLayout (held in lf.b_2.c): drags the page right from the left edge and pops it when let go past a third of the width.
package lf

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dalnevia.parent.fragmentation.ISupportFragment

open class SwipeBackLayout(val context: Context?) {
    /** the page below the swiped one, found when a swipe starts (as the library does); null until then */
    @JvmField
    var g: Fragment? = null

    /** set once the page view is destroyed */
    @JvmField
    var o: Boolean = false

    var previousFragment: Fragment?
        get() = g
        set(value) { g = value }

    var viewDestroyed: Boolean
        get() = o
        set(value) { o = value }

    /** width of the touch edge (px); 0 = 20dp */
    var edgeWidth = 0f

    private var parallaxOffset = 0.33f
    private var enableGesture = false
    private var fragment: Fragment? = null
    var layoutView: FrameLayout? = null
        private set

    fun setParallaxOffset(offset: Float) {
        parallaxOffset = offset
    }

    fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
    }

    /** How far from the left edge a swipe may start: MAX the whole width, MED half of it, MIN the default 20dp. */
    enum class EdgeLevel { MAX, MIN, MED }

    fun setEdgeLevel(level: EdgeLevel?) {
        val width = context?.resources?.displayMetrics?.widthPixels ?: 0
        edgeWidth = when (level) {
            EdgeLevel.MAX -> width.toFloat()
            EdgeLevel.MED -> width / 2f
            else -> 0f
        }
    }

    fun setEdgeLevel(widthPixel: Int) {
        edgeWidth = widthPixel.toFloat()
    }

    internal fun attach(fragment: Fragment, content: View) {
        val ctx = context ?: return
        this.fragment = fragment
        o = false
        val frame = DragFrame(ctx)
        frame.addView(content, FrameLayout.LayoutParams(-1, -1))
        layoutView = frame
    }

    private inner class DragFrame(context: Context) : FrameLayout(context) {
        private var downX = 0f
        private var dragging = false
        private val edge: Float
            get() = if (edgeWidth > 0f) edgeWidth else 20 * context.resources.displayMetrics.density

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!enableGesture || childCount == 0) return false
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> if (downX <= edge && ev.x - downX > 8) {
                    dragging = true
                    g = fragment?.let { f -> f.parentFragmentManager.fragments.lastOrNull { it.isAdded && it !== f && it.id == f.id } }
                }
            }
            return dragging
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (!dragging) return super.onTouchEvent(ev)
            val content = getChildAt(0)
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val dx = (ev.x - downX).coerceAtLeast(0f)
                    content.translationX = dx
                    g?.view?.let {
                        it.visibility = View.VISIBLE
                        it.translationX = -width * parallaxOffset * (1 - dx / width)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    val done = content.translationX > width / 3f
                    content.translationX = 0f
                    g?.view?.translationX = 0f
                    if (done) {
                        (fragment as? ISupportFragment)?.pop()
                        (fragment as? c.k0.a.h.d_2)?.getSupportDelegate()?.U()
                    }
                }
            }
            return true
        }
    }
}

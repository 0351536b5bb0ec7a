// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (com.mcxtzhang.swipemenulib): the first child fills the row,
// the other children are menu buttons to its right, shown by swiping left; b() closes the menu smoothly, g() at once.
package com.mcxtzhang.swipemenulib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

open class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    val isMenuOpen: Boolean get() = menuWidth > 0 && scrollX >= menuWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var contentWidth = 0
        var contentHeight = 0
        val visible = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }
        visible.firstOrNull()?.let {
            measureChild(it, widthMeasureSpec, heightMeasureSpec)
            contentWidth = it.measuredWidth
            contentHeight = it.measuredHeight
        }
        val menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        for (menu in visible.drop(1)) {
            val lp = menu.layoutParams
            val widthSpec = if (lp.width > 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            menu.measure(widthSpec, menuHeightSpec)
        }
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        menuWidth = 0
        var first = true
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += child.measuredWidth
            if (!first) menuWidth += child.measuredWidth
            first = false
        }
        if (scrollX > menuWidth) scrollTo(menuWidth, 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x; dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
                // A tap on the content of an open row only closes it.
                if (isMenuOpen && ev.x < width - menuWidth) return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; lastX = ev.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    val target = (scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth)
                    scrollTo(target, 0)
                }
                lastX = ev.x
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && scrollX > menuWidth / 2) smoothExpand() else b()
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    fun smoothExpand() {
        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, 250)
        postInvalidateOnAnimation()
    }

    /** Smooth close of the menu. */
    fun b() {
        scroller.startScroll(scrollX, 0, -scrollX, 0, 250)
        postInvalidateOnAnimation()
    }

    /** Closes the menu at once, without the animation. */
    fun g() {
        scroller.abortAnimation()
        scrollTo(0, 0)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }
}

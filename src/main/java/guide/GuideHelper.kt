/*
 * Shows a guide as full-screen overlays in the activity's content frame, one page at a time. show
 * adds page 0, and each dismiss plays the page's exit animation before moving on. After the last
 * page, remove runs. current and showing hold the visible page, and current -1 means no guide is
 * up. The listener hears onShowed before the first page and onRemoved at the end.
 */
package guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import page.GuidePage

/**
 * Shows the pages of a guide one after another over the activity's content view and keeps how
 * often each guide (by label) was shown.
 */
class GuideHelper(private val builder: GuideBuilder) {

    val label: String = builder.label ?: ""

    val alwaysShow: Boolean = builder.alwaysShow

    val preferences: SharedPreferences =
        builder.context.getSharedPreferences("guide_pages", Context.MODE_PRIVATE)

    /**
     * findActivity unwraps ContextWrappers; a context with no activity behind it throws here, at
     * construction.
     */
    val parentView: FrameLayout = findActivity(builder.context).requireViewById(android.R.id.content)

    private var current = -1
    private var showing: PageLayout? = null

    fun show() {
        // A guide with no pages, or one already showing, is ignored, so repeated calls never stack
        // overlays.
        if (builder.guidePages.isEmpty() || current >= 0) return
        builder.listener?.onShowed(this)
        showPage(0)
    }

    /**
     * Resetting current to -1 lets show start the guide again. The listener is told even when no
     * page was showing.
     */
    fun remove() {
        showing?.let { parentView.removeView(it) }
        showing = null
        current = -1
        builder.listener?.onRemoved(this)
    }

    private fun showPage(index: Int) {
        current = index
        val layout = PageLayout(builder.guidePages[index])
        showing = layout
        parentView.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.guidePages[index].enterAnimation?.let { layout.startAnimation(it) }
    }

    private fun next() {
        // With no page showing, a stray tap after the guide ended does nothing.
        val layout = showing ?: return
        val exit = builder.guidePages[current].exitAnimation
        val goOn = Runnable {
            // the ended exit animation is let go first, so the page leaves at once instead of
            // staying drawn as a disappearing child
            layout.clearAnimation()
            parentView.removeView(layout)
            showing = null
            // With 3 pages and current 2, 3 < 3 fails, so the guide is removed.
            if (current + 1 < builder.guidePages.size) showPage(current + 1) else remove()
        }
        if (exit == null) {
            goOn.run()
        } else {
            exit.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Posted, so the view is removed after the animation callback returns rather
                    // than from inside it.
                    parentView.post(goOn)
                }
            })
            layout.startAnimation(exit)
        }
    }

    /** One page: dimmed background with holes over the highlighted views, the page layout above. */
    @SuppressLint("ViewConstructor")
    private inner class PageLayout(private val page: GuidePage) : FrameLayout(builder.context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            // A software layer lets the CLEAR paint cut transparent holes through the dimmed
            // background.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            // Being clickable keeps touches from reaching the views under the overlay.
            isClickable = true
            if (page.layoutRes != 0) LayoutInflater.from(context).inflate(page.layoutRes, this, true)
            // Ids missing from the page layout are skipped.
            for (id in page.clickToDismissIds) findViewById<android.view.View>(id)?.setOnClickListener { next() }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(page.backgroundColor)
            for (light in page.highLights) {
                val rect = light.rectIn(this)
                when (light.shape) {
                    // The circle's diameter is the larger side: a 100 by 40 rect gives radius 50
                    // around its centre.
                    0 -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2, paint)
                    2 -> canvas.drawOval(rect, paint)
                    3 -> canvas.drawRoundRect(rect, light.round.toFloat(), light.round.toFloat(), paint)
                    else -> canvas.drawRect(rect, paint)
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Only ACTION_UP advances, so one tap moves exactly one page.
            if (event.action == MotionEvent.ACTION_UP && page.dismissOnTouch) next()
            // Every touch is consumed, even when the page does not dismiss on touch.
            return true
        }
    }

    companion object {
        private fun findActivity(context: Context): Activity {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            throw IllegalArgumentException("a guide needs an activity context")
        }
    }
}

/*
 * A FrameLayout that dims while pressed. On touch down it animates opacity from 1 to a pressed
 * value read from styled attributes, and on release or cancel it animates back to 1 over a set
 * duration. Touch handling then carries on in FrameLayout, so clicks still work.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import anim.CropAnimator
import app.pay.MiscUtils

class AlphaFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {
    /**
     * Pressed opacity, clamped below to 0..1; inside this class this field shadows View.alpha.
     */
    private var alpha = 0.4f

    private var duration = 0L

    init {
        context.obtainStyledAttributes(attrs, MiscUtils.ALPHA_FRAME_LAYOUT_ATTRS).apply {
            alpha = getFloat(0, alpha)

            // The attribute is in seconds, so the default 0.3 becomes 300 ms.
            duration = (getFloat(1, 0.3f) * 1000).toLong()

            recycle()

            if (alpha < 0f) alpha = 0f

            if (alpha > 1f) alpha = 1f

            // Being clickable makes super.onTouchEvent accept the DOWN, so the matching UP or
            // CANCEL arrives and fades the view back.
            isClickable = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val animation = CropAnimator.of(this)
                animation.addFloat("alpha", alpha, 1f)
                animation.options.duration = duration
                animation.start()
            }
            MotionEvent.ACTION_DOWN -> {
                val animation = CropAnimator.of(this)
                // The fade always starts from 1, not from the current opacity.
                animation.addFloat("alpha", 1f, alpha)
                animation.options.duration = duration
                animation.start()
            }
        }
        return super.onTouchEvent(event)
    }
}

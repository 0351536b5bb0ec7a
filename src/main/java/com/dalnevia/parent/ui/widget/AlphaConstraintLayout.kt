/*
 * While the layout is pressed, this passes it to e_2 with the values 1f, pressedAlpha and
 * animDuration. On release or cancel it passes the same values with the first two swapped.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import c.m.a.a.e_2

//图层透明变化容器
class AlphaConstraintLayout protected constructor(context: Context) : ConstraintLayout(context) {

    var pressedAlpha: Float = 0F
    var animDuration: Long = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                e_2.h(this).b(1f, pressedAlpha).e(animDuration).n()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                e_2.h(this).b(pressedAlpha, 1f).e(animDuration).n()
            }
        }
        // Returning the base result keeps normal click and touch handling in place.
        return super.onTouchEvent(event)
    }
}

// Stand-in for BackgroundLibrary's attribute reader (com.noober.background): turns a view's bl_* XML attributes
// (declared in res/values/attrs_background.xml) into a background drawable and state text colours.
package com.noober.background

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dalnevia.parent.R

object BackgroundInflater {

    @JvmStatic
    fun apply(view: View, attrs: AttributeSet?) {
        if (attrs == null) return
        val a = view.context.obtainStyledAttributes(attrs, R.styleable.background)
        try {
            val background = stateDrawable(a) ?: shapeDrawable(a)
            if (background != null) view.background = background
            if (view is TextView) textColors(view, a)
        } finally {
            a.recycle()
        }
    }

    private fun color(a: TypedArray, index: Int): Int? = if (a.hasValue(index)) a.getColor(index, 0) else null

    /** bl_pressed/checked/selected_drawable pairs: a selector of whole drawables. */
    private fun stateDrawable(a: TypedArray): Drawable? {
        val pairs = listOf(
            Triple(android.R.attr.state_pressed, R.styleable.background_bl_pressed_drawable, R.styleable.background_bl_unPressed_drawable),
            Triple(android.R.attr.state_checked, R.styleable.background_bl_checked_drawable, R.styleable.background_bl_unChecked_drawable),
            Triple(android.R.attr.state_selected, R.styleable.background_bl_selected_drawable, R.styleable.background_bl_unSelected_drawable)
        )
        val used = pairs.filter { a.hasValue(it.second) || a.hasValue(it.third) }
        if (used.isEmpty()) return null
        val list = StateListDrawable()
        var fallback: Drawable? = null
        for ((state, on, off) in used) {
            a.getDrawable(on)?.let { list.addState(intArrayOf(state), it) }
            if (fallback == null) fallback = a.getDrawable(off)
        }
        list.addState(intArrayOf(), fallback ?: shapeDrawable(a) ?: GradientDrawable())
        return list
    }

    /** A shape from solid/stroke/corner/gradient attributes, wrapped in a selector when state colours are given. */
    private fun shapeDrawable(a: TypedArray): Drawable? {
        val solid = color(a, R.styleable.background_bl_solid_color)
        val stroke = color(a, R.styleable.background_bl_stroke_color)
        val states = listOf(
            Triple(intArrayOf(android.R.attr.state_pressed), R.styleable.background_bl_pressed_solid_color, R.styleable.background_bl_pressed_stroke_color),
            Triple(intArrayOf(android.R.attr.state_checked), R.styleable.background_bl_checked_solid_color, R.styleable.background_bl_checked_stroke_color),
            Triple(intArrayOf(android.R.attr.state_selected), R.styleable.background_bl_selected_solid_color, R.styleable.background_bl_selected_stroke_color),
            Triple(intArrayOf(-android.R.attr.state_enabled), R.styleable.background_bl_unEnabled_solid_color, -1)
        ).filter { a.hasValue(it.second) || (it.third >= 0 && a.hasValue(it.third)) }
        val hasShape = solid != null || stroke != null || a.hasValue(R.styleable.background_bl_gradient_startColor) ||
                a.hasValue(R.styleable.background_bl_corners_radius) || a.hasValue(R.styleable.background_bl_shape)
        if (!hasShape && states.isEmpty()) return null
        val defaultSolid = color(a, R.styleable.background_bl_unPressed_solid_color)
            ?: color(a, R.styleable.background_bl_unChecked_solid_color)
            ?: color(a, R.styleable.background_bl_unSelected_solid_color)
            ?: color(a, R.styleable.background_bl_enabled_solid_color)
            ?: solid
        if (states.isEmpty()) return shape(a, defaultSolid, stroke)
        val list = StateListDrawable()
        for ((state, solidIndex, strokeIndex) in states) {
            val stateStroke = if (strokeIndex >= 0) color(a, strokeIndex) else null
            list.addState(state, shape(a, color(a, solidIndex) ?: defaultSolid, stateStroke ?: stroke))
        }
        list.addState(intArrayOf(), shape(a, defaultSolid, stroke))
        return list
    }

    private fun shape(a: TypedArray, solid: Int?, stroke: Int?): GradientDrawable {
        val d = GradientDrawable()
        d.shape = a.getInt(R.styleable.background_bl_shape, GradientDrawable.RECTANGLE)
        val start = color(a, R.styleable.background_bl_gradient_startColor)
        val end = color(a, R.styleable.background_bl_gradient_endColor)
        if (start != null && end != null) {
            val center = color(a, R.styleable.background_bl_gradient_centerColor)
            d.colors = if (center != null) intArrayOf(start, center, end) else intArrayOf(start, end)
            d.orientation = orientation(a.getInt(R.styleable.background_bl_gradient_angle, 0))
        } else if (solid != null) {
            d.setColor(solid)
        }
        if (stroke != null) {
            val width = a.getDimensionPixelSize(R.styleable.background_bl_stroke_width, 0)
            d.setStroke(width, stroke,
                a.getDimension(R.styleable.background_bl_stroke_dashWidth, 0f),
                a.getDimension(R.styleable.background_bl_stroke_dashGap, 0f))
        }
        val radius = a.getDimension(R.styleable.background_bl_corners_radius, 0f)
        val tl = a.getDimension(R.styleable.background_bl_corners_topLeftRadius, radius)
        val tr = a.getDimension(R.styleable.background_bl_corners_topRightRadius, radius)
        val bl = a.getDimension(R.styleable.background_bl_corners_bottomLeftRadius, radius)
        val br = a.getDimension(R.styleable.background_bl_corners_bottomRightRadius, radius)
        if (tl == radius && tr == radius && bl == radius && br == radius) {
            d.cornerRadius = radius
        } else {
            d.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        }
        return d
    }

    private fun orientation(angle: Int): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    private fun textColors(view: TextView, a: TypedArray) {
        val states = listOf(
            intArrayOf(android.R.attr.state_pressed) to R.styleable.background_bl_pressed_textColor,
            intArrayOf(android.R.attr.state_checked) to R.styleable.background_bl_checked_textColor,
            intArrayOf(android.R.attr.state_selected) to R.styleable.background_bl_selected_textColor,
            intArrayOf(-android.R.attr.state_enabled) to R.styleable.background_bl_unEnabled_textColor
        ).filter { a.hasValue(it.second) }
        if (states.isEmpty()) return
        val normal = color(a, R.styleable.background_bl_unPressed_textColor)
            ?: color(a, R.styleable.background_bl_unChecked_textColor)
            ?: color(a, R.styleable.background_bl_unSelected_textColor)
            ?: color(a, R.styleable.background_bl_enabled_textColor)
            ?: view.currentTextColor
        val sets = states.map { it.first } + listOf(intArrayOf())
        val colors = states.map { a.getColor(it.second, normal) } + listOf(normal)
        view.setTextColor(ColorStateList(sets.toTypedArray(), colors.toIntArray()))
    }
}

/*
 * Builds one bottom-navigation tab in code. A centred column holds a 24dp icon over an 11sp title
 * and fills the frame. A red pill badge floats above it at the top centre, pushed to the right.
 * setChecked is the one place the checked look is applied: it swaps the icon resource and the
 * title colour and copies the state into isSelected, while setMessageNumber changes only the
 * badge. The constructor ends with setChecked(false), so a new tab starts unchecked.
 */
package com.dalnevia.parent.ui.tabs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** 底部导航的一项: icon (unchecked/checked), title and an unread badge */
class NavigationItem(
    context: Context,
    private val uncheckedRes: Int,
    private val checkedRes: Int,
    title: CharSequence?,
) : FrameLayout(context) {

    private val icon = AppCompatImageView(context)
    private val titleView = AppCompatTextView(context)
    private val badge = AppCompatTextView(context)

    /**
     * Changing checkedColor or uncheckedColor repaints nothing until the next setChecked call.
     */
    var checkedColor: Int = Color.parseColor("#31D6D6")
    var uncheckedColor: Int = Color.parseColor("#999999")

    init {
        val density = resources.displayMetrics.density
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val iconSize = (24 * density).toInt()
        column.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        titleView.text = title
        column.addView(titleView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))

        badge.setTextColor(Color.WHITE)
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        badge.gravity = Gravity.CENTER
        badge.minWidth = (16 * density).toInt()
        badge.setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
        badge.background = GradientDrawable().apply {
            setColor(Color.RED)
            cornerRadius = 8 * density
        }
        badge.visibility = View.GONE
        // With CENTER_HORIZONTAL, leftMargin moves the badge 18dp right of the centre line, toward
        // the icon's top-right corner. A 16dp height with 8dp corners and a 16dp minimum width
        // makes a one-digit badge a circle.
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density).toInt(), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            leftMargin = (18 * density).toInt()
            topMargin = (2 * density).toInt()
        })
        setChecked(false)
    }

    /**
     * This initializer runs after the init block. That is harmless only because init passes false:
     * a true there would be reset to false here while the icon stayed checked.
     */
    var checked: Boolean = false
        private set

    fun setChecked(checked: Boolean) {
        this.checked = checked
        icon.setImageResource(if (checked) checkedRes else uncheckedRes)
        titleView.setTextColor(if (checked) checkedColor else uncheckedColor)
        isSelected = checked
    }

    fun getTitle(): CharSequence? = titleView.text

    /** unread count on the badge; 0 or less hides it, more than 99 shows "99+" */
    fun setMessageNumber(count: Int) {
        if (count <= 0) {
            badge.visibility = View.GONE
            return
        }
        badge.text = if (count > 99) "99+" else count.toString()
        badge.visibility = View.VISIBLE
    }
}

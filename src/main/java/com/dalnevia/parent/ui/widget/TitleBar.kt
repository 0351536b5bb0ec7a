package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import app.util.StatusBarUtils

/**
 * 标题栏: a Toolbar (toolBar) with a centred title, a back button and a bottom line. Views put
 * inside it in a layout sit over the bar.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Toolbar whose n(menuRes) inflates a menu */
    class BarToolbar(context: Context) : Toolbar(context) {
        fun n(menuRes: Int) {
            menu.clear()
            inflateMenu(menuRes)
        }
    }

    val toolBar: BarToolbar = BarToolbar(context)

    private val titleView: TextView = AppCompatTextView(context)

    /** colour of the title, the back icon and menu texts */
    var titleColor: Int = Color.BLACK
        set(value) {
            field = value
            titleView.setTextColor(value)
            applyStyle()
        }

    /** bottom line colour and width (px); width 0 draws none */
    var lineColor: Int = Color.parseColor("#EEEEEE")
        set(value) {
            field = value
            invalidate()
        }

    var lineWidth: Float = resources.displayMetrics.density * 0.5f
        set(value) {
            field = value
            invalidate()
        }

    private var topInsetApplied = false
    private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()

    init {
        setWillNotDraw(false)
        if (background == null) setBackgroundColor(Color.WHITE)
        titleView.setTextColor(titleColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        titleView.ellipsize = android.text.TextUtils.TruncateAt.END
        toolBar.addView(titleView, Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        toolBar.setContentInsetsRelative(0, 0)
        toolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolBar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
        addView(toolBar, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM))
        attrs?.let {
            val a = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.title))
            a.getText(0)?.let { text -> setTitle(text) }
            a.recycle()
        }
        applyStyle()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence? = titleView.text

    fun setTitle(titleRes: Int) = setTitle(context.getText(titleRes))

    fun setNavigationIcon(resId: Int) {
        toolBar.setNavigationIcon(resId)
        applyStyle()
    }

    fun setNavigationOnClickListener(listener: OnClickListener?) = toolBar.setNavigationOnClickListener(listener)

    /** shows (or hides) the back button */
    @JvmOverloads
    fun setBackViewVisibility(visible: Boolean = true) {
        if (visible) {
            if (toolBar.navigationIcon == null) toolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            applyStyle()
        } else {
            toolBar.navigationIcon = null
        }
    }

    /** shows (or hides) the title */
    @JvmOverloads
    fun setTitleViewVisibility(visible: Boolean = true) {
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Adds the status bar height above the bar once, for pages drawn under the status bar. */
    fun applyTopInset() {
        if (topInsetApplied) return
        topInsetApplied = true
        val inset = StatusBarUtils.getStatusBarHeight(context)
        setPadding(paddingLeft, paddingTop + inset, paddingRight, paddingBottom)
        val params = layoutParams
        if (params != null && params.height > 0) {
            params.height += inset
            layoutParams = params
        }
    }

    /** Tints the back icon and the overflow icon with [titleColor]. */
    fun applyStyle() {
        toolBar.navigationIcon?.let {
            val icon = DrawableCompat.wrap(it.mutate())
            DrawableCompat.setTint(icon, titleColor)
            toolBar.navigationIcon = icon
        }
        toolBar.overflowIcon?.let { DrawableCompat.setTint(it.mutate(), titleColor) }
    }

    /** After the menu is inflated: its items show as actions on the bar where there is room, in the title colour. */
    fun setupMenu() {
        val menu = toolBar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        applyMenuStyle()
    }

    /** Re-tints the back and overflow icons (after the page's style changed). */
    fun updateStyle() = applyStyle()

    /** Re-colours the menu items and icons with the title colour. */
    fun updateColor() = applyMenuStyle()

    /** Fades the bar's start side (the back button) in, as a page comes into view. */
    fun startLeftAnimation() {
        for (i in 0 until toolBar.childCount) {
            val child = toolBar.getChildAt(i)
            if (child !== titleView) fadeIn(child)
        }
    }

    /** Fades the title in, as a page comes into view. */
    fun startAnimation() = fadeIn(titleView)

    private fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300L).start()
    }

    /** Gives text menu items and their action views the title colour. */
    fun applyMenuStyle() {
        val menu = toolBar.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            (item.actionView as? TextView)?.setTextColor(titleColor)
            item.icon?.let { DrawableCompat.setTint(it.mutate(), titleColor) }
        }
        applyStyle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val spec = if (mode == MeasureSpec.UNSPECIFIED || (layoutParams?.height ?: 0) == ViewGroup.LayoutParams.WRAP_CONTENT) {
            MeasureSpec.makeMeasureSpec(barHeight + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, spec)
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lineWidth <= 0f) return
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        val y = height - lineWidth / 2
        canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
    }
}

/*
 * Puts a loading overlay or an empty/error overlay over its own children, and shows or hides those
 * children to match a status number. Every entry point ends in the status setter, which calls
 * applyStatus. applyStatus removes both overlays and re-adds the one the status needs as a
 * full-size child brought to the front. It then makes the other children visible for content and
 * loading, and gone otherwise. The empty and error pages share one view, so showError differs from
 * showEmpty only in the stored status.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 多状态布局: shows its content (the views of the layout), a loading spinner, an empty page or an
 * error page. Status: 1 content, 2 empty, 3 loading, 4 error; tapping the empty or error page
 * runs the retry action.
 */
class MultipleStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** setting it switches the layout as switchStatus does */
    var status: Int = STATUS_CONTENT
        set(value) {
            field = value
            // This runs even when the value is unchanged, so setting the same status again
            // rebuilds the overlays.
            applyStatus(value)
        }

    private var onRetry: (() -> Unit)? = null

    /**
     * Built on first use. It is clickable so that taps do not reach the content, which stays
     * visible beneath it during loading.
     */
    private val loadingView: View by lazy {
        FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            isClickable = true
        }
    }

    private val emptyImage = AppCompatImageView(context)
    private val emptyText = AppCompatTextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
    }

    /**
     * Its click listener reads onRetry at tap time, so setOnRetry may be called before or after
     * the page shows.
     */
    private val emptyView: View by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            addView(emptyImage, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(emptyText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = (12 * resources.displayMetrics.density).toInt()
            })
            setOnClickListener { onRetry?.invoke() }
        }
    }

    /** 1 content, 2 empty, 3 loading, 4 error */
    fun switchStatus(newStatus: Int) {
        status = newStatus
    }

    private fun applyStatus(newStatus: Int) {
        removeOverlay(loadingView)
        removeOverlay(emptyView)
        when (newStatus) {
            STATUS_LOADING -> addOverlay(loadingView)
            STATUS_EMPTY, STATUS_ERROR -> addOverlay(emptyView)
        }
        // Loading keeps the content visible under the spinner's white overlay, while empty and
        // error hide it. Any other number, such as 0, adds no overlay and still hides the content.
        val showContent = newStatus == STATUS_CONTENT || newStatus == STATUS_LOADING
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The overlays are children too, so they are skipped here and keep the state
            // applyStatus just gave them.
            if (child !== loadingView && child !== emptyView) child.visibility = if (showContent) View.VISIBLE else View.GONE
        }
    }

    fun showStatus(newStatus: Int) = switchStatus(newStatus)

    /** [getContentLayout] as a property */
    val contentLayout: View?
        @JvmName("contentLayoutView") get() = getContentLayout()

    /** the layout's own content (its first view from the layout file) */
    fun getContentLayout(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== loadingView && child !== emptyView) return child
        }
        // This is reached only when every child is an overlay, or there are no children at all.
        return null
    }

    fun showLoading() = switchStatus(STATUS_LOADING)

    fun showContent() = switchStatus(STATUS_CONTENT)

    /** the empty page with [imageRes] (0 = none) and [text] */
    fun showEmpty(imageRes: Int = 0, text: CharSequence? = null) {
        if (imageRes != 0) emptyImage.setImageResource(imageRes) else emptyImage.setImageDrawable(null)
        emptyImage.visibility = if (imageRes != 0) View.VISIBLE else View.GONE
        emptyText.text = text
        switchStatus(STATUS_EMPTY)
    }

    fun showError(imageRes: Int, text: CharSequence?) {
        // showEmpty stores status 2 first, then the assignment stores 4. Both passes add the same
        // emptyView, so the only lasting difference is the stored status.
        showEmpty(imageRes, text)
        status = STATUS_ERROR
    }

    fun setOnRetry(action: (() -> Unit)?) {
        onRetry = action
    }

    private fun addOverlay(view: View) {
        // Only the first showing attaches the view; later showings just move it above the content.
        if (view.parent == null) addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        view.bringToFront()
    }

    private fun removeOverlay(view: View) {
        // Reading the parent forces the lazy view to be built, so the first applyStatus creates
        // both overlays even if neither is shown.
        if (view.parent === this) removeView(view)
    }

    companion object {
        const val STATUS_CONTENT = 1
        const val STATUS_EMPTY = 2
        const val STATUS_LOADING = 3
        const val STATUS_ERROR = 4
    }
}

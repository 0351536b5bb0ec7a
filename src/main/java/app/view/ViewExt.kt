/*
 * Kotlin extension and top-level forms of the view helpers, exposed to Java as the ViewExt class.
 * Many names are aliases. Plain click setters attach the block directly, while the singleClick
 * family goes through ViewUtils.ThrottledClickListener, so the two groups behave differently on
 * rapid taps. Visibility, size and padding forms either set the view themselves or forward to
 * ViewUtils. The list helpers change RecyclerView animation and scrolling, and the text helpers
 * colour a range of characters.
 */
@file:JvmName("ViewExt")

package app.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.StatusBarUtils
import app.util.ViewUtils

// ---- clicks ----

infix fun <T : View> T.onClick(block: (T) -> Unit) {
    // The listener is attached to this same view, so the view passed to it is the receiver and the
    // cast to T holds.
    @Suppress("UNCHECKED_CAST")
    setOnClickListener { block(it as T) }
}

/**
 * Java sees this as onClickOf. Unlike the extension, it takes a nullable view and a ready
 * listener.
 */
@JvmName("onClickOf")
fun onClick(view: View?, listener: View.OnClickListener?) = ViewUtils.setOnClick(view, listener)

fun <T : View> T.click(block: (T) -> Unit) = onClick(block)

fun <T : View> T.setOnClick(block: (T) -> Unit) = onClick(block)

@JvmName("setOnClickOf")
fun setOnClick(view: View?, listener: View.OnClickListener?) = ViewUtils.setOnClick(view, listener)

/** A click within [ViewUtils.CLICK_INTERVAL] of the last handled one is dropped. */
fun <T : View> T.singleClick(block: (T) -> Unit) {
    // The lambda becomes the wrapped OnClickListener. Each call makes a new throttle, so the 500
    // ms window is per view and resets on every rebind.
    @Suppress("UNCHECKED_CAST")
    setOnClickListener(ViewUtils.ThrottledClickListener { block(it as T) })
}

/**
 * clicks, debounceClick, bindClick, clickWithTrigger, onClickDelay, safeClicks,
 * setSafeClickListener and setSingleClickListener all throttle. click and setOnClick above do not.
 */
fun <T : View> T.clicks(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.debounceClick(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.bindClick(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.onClickDelay(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.safeClicks(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.setSafeClickListener(block: (T) -> Unit) = singleClick(block)

fun <T : View> T.setSingleClickListener(block: (T) -> Unit) = singleClick(block)

// ---- visibility ----

/** VISIBLE when [show], else GONE */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** GONE when [gone], else VISIBLE */
fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setGone(gone: Boolean = true) = gone(gone)

/** GONE when [gone], else INVISIBLE */
fun View.hide(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/** VISIBLE when [show], else GONE */
fun View.show(show: Boolean = true) = visible(show)

fun View.setVisible(visible: Boolean = true) = visible(visible)

@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)

fun View.visibleOrGone(visible: Boolean) = visible(visible)

/** INVISIBLE when [invisible], else VISIBLE */
fun View.viewInvisible(invisible: Boolean) {
    // This is the reverse of hide(): a true value gives INVISIBLE, which keeps the view's space in
    // the layout.
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
}

// ---- sizes ----

fun View.setSize(width: Int, height: Int) = ViewUtils.setSize(this, width, height)

@JvmName("setSizeOf")
fun setSize(view: View?, width: Int, height: Int) = ViewUtils.setSize(view, width, height)

fun setPadding(
    view: View?,
    left: Int = view?.paddingLeft ?: 0,
    top: Int = view?.paddingTop ?: 0,
    right: Int = view?.paddingRight ?: 0,
    bottom: Int = view?.paddingBottom ?: 0,
) = ViewUtils.setPadding(view, left, top, right, bottom)

fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

/** [dp] in px */
fun Context.dp2px(dp: Float = 1f): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** [value] in [unit] (TypedValue.COMPLEX_UNIT_*) as px */
fun Context.toPx(unit: Int, value: Float): Float = TypedValue.applyDimension(unit, value, resources.displayMetrics)

fun Context.getResColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun View.getResColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

// ---- lists ----

fun RecyclerView.disableItemAnimator() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    // With the animator removed, add, remove, move and change animations all stop, not only the
    // change animations.
    itemAnimator = null
}

/** Drops recycled views and redraws every item. */
fun RecyclerView.resetRecycler() {
    // With the pool emptied, views that the notify pass throws away cannot be reused, so items
    // come back through new view holders.
    recycledViewPool.clear()
    adapter?.notifyDataSetChanged()
}

/** A list inside a scrolling parent: the parent does the scrolling. */
fun RecyclerView.resetScrollAbility() {
    // With nested scrolling off, the list no longer passes its scroll deltas to a nested-scrolling
    // parent.
    isNestedScrollingEnabled = false
    // Without a fixed size, adapter changes can re-measure the list, so its height follows its
    // content inside the parent.
    setHasFixedSize(false)
}

// ---- text ----

/** this text with [range] coloured [color] */
fun CharSequence.highlight(range: IntRange, color: Int): SpannableString {
    // An existing SpannableString is changed in place and returned. Other text is copied into a
    // new one.
    val span = if (this is SpannableString) this else SpannableString(this)
    val start = range.first.coerceIn(0, length)
    // IntRange is inclusive, hence the +1. Both ends are clamped to the text. For example, length
    // 5 and range 3..10 gives 3 to 5; range 7..9 gives 5 to 5, an empty span.
    val end = (range.last + 1).coerceIn(start, length)
    // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge stays uncoloured.
    span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

fun TextView.setHighlightText(text: CharSequence, range: IntRange, color: Int) {
    this.text = text.highlight(range, color)
}

fun setSpanColor(textView: TextView?, text: CharSequence?, range: IntRange, color: Int) {
    // Null text becomes "", which clamps any range to an empty span at 0.
    textView?.setHighlightText(text ?: "", range, color)
}

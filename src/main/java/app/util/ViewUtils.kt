/*
 * Static helpers for Android views that Java can call through @JvmStatic. Calls taking a nullable
 * View do nothing when given null. Many names are aliases that forward to one implementation, so
 * the real behaviour sits in setVisible, setGone, hide, setOnClick, setThrottledClick,
 * resolveColor, setMargins, setSize and hideSoftInput. Throttled clicks wrap the caller's listener
 * in a ThrottledClickListener, whose time stamp is the only mutable state in this object. The
 * keyboard helpers first find a window token from a view or an activity, then hand it to the
 * InputMethodManager.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * 视图工具: visibility, clicks, sizes, colours and the soft keyboard.
 */
object ViewUtils {

    /** clicks closer together than this (ms) are dropped by the throttled listeners */
    const val CLICK_INTERVAL = 500L

    /**
     * Returns the object itself, so Java code written against a getInstance() call still compiles.
     */
    @JvmStatic
    fun getInstance(): ViewUtils = this

    /** VISIBLE when [visible], else GONE */
    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View?, visible: Boolean = true) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** GONE when [gone], else VISIBLE */
    @JvmStatic
    @JvmOverloads
    fun setGone(view: View?, gone: Boolean = true) {
        view?.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun gone(view: View?, gone: Boolean = true) = setGone(view, gone)

    @JvmStatic
    fun setInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun show(view: View?) = setVisible(view, true)

    @JvmStatic
    fun showView(view: View?) = setVisible(view, true)

    @JvmStatic
    fun visible(view: View?) = setVisible(view, true)

    @JvmStatic
    fun showOrGone(view: View?, show: Boolean) = setVisible(view, show)

    /** GONE when [gone], else INVISIBLE */
    @JvmStatic
    @JvmOverloads
    fun hide(view: View?, gone: Boolean = true) {
        view?.visibility = if (gone) View.GONE else View.INVISIBLE
    }

    @JvmStatic
    fun setOnClick(view: View?, listener: View.OnClickListener?) {
        view?.setOnClickListener(listener)
    }

    @JvmStatic
    fun setClickListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun setOnClickListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun onClick(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun click(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun clicked(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    /**
     * The names clicks, bindClick and clickWithTrigger go through the throttle. The names click,
     * clicked, onClick and setOnClickListener above set the listener directly, so choose the alias
     * carefully.
     */
    @JvmStatic
    fun clicks(view: View?, listener: View.OnClickListener?) = setThrottledClick(view, listener)

    @JvmStatic
    fun bindClick(view: View?, listener: View.OnClickListener?) = setThrottledClick(view, listener)

    @JvmStatic
    fun clickWithTrigger(view: View?, listener: View.OnClickListener?) = setThrottledClick(view, listener)

    /** A click within [CLICK_INTERVAL] of the last handled one is dropped. */
    @JvmStatic
    fun setThrottledClick(view: View?, listener: View.OnClickListener?) {
        if (view == null) return
        // A null listener clears any existing listener, throttled or not, rather than wrapping
        // null.
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        // Each call builds a new wrapper, so the time stamp belongs to this view only and starts
        // at zero again on every rebind.
        view.setOnClickListener(ThrottledClickListener(listener))
    }

    /** Click listener for press-effect layouts (they show the pressed state themselves). */
    @JvmStatic
    fun setPressedListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun setOnPressListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** [color] is a colour resource id or a colour value; resource ids are resolved */
    @JvmStatic
    fun resolveColor(context: Context, color: Int): Int {
        // Android resource ids carry their package in the top byte: 0x7f for the app and 0x01 for
        // the framework. For example, 0x7f060012 ushr 24 gives 0x7f, so it is looked up as a
        // resource. An ARGB value such as 0xFF3F8CFF gives 0xFF and is returned as it is.
        if (color ushr 24 == 0x7f || color ushr 24 == 0x01) {
            return try {
                ContextCompat.getColor(context, color)
            } catch (e: Exception) {
                color
            }
        }
        return color
    }

    /** [resolveColor] with the view's context */
    @JvmStatic
    fun resolveColor(view: View, color: Int): Int = resolveColor(view.context, color)

    /** TypedValue.applyDimension with the context's display metrics */
    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, context.resources.displayMetrics)

    @JvmStatic
    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Pixels are divided by density and truncated. For example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        return (metrics.widthPixels / metrics.density).toInt()
    }

    @JvmStatic
    fun getTextBounds(paint: Paint, text: String, bounds: Rect) {
        paint.getTextBounds(text, 0, text.length, bounds)
    }

    /** versionName of the app, "" when unknown */
    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        // A missing package, which throws, and a null versionName both produce "".
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** Colours the status bar of [activity] with the colour resource [colorRes]. */
    @JvmStatic
    fun initThemeColor(context: Context, colorRes: Int) {
        // Only an Activity has a window to colour, so any other context leaves the call without
        // effect.
        val activity = context as? Activity ?: return
        activity.window?.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    @JvmStatic
    @JvmOverloads
    fun setPadding(
        view: View?,
        left: Int = view?.paddingLeft ?: 0,
        top: Int = view?.paddingTop ?: 0,
        right: Int = view?.paddingRight ?: 0,
        bottom: Int = view?.paddingBottom ?: 0,
    ) {
        view?.setPadding(left, top, right, bottom)
    }

    @JvmStatic
    fun setPaddingTop(view: View?, top: Int) = setPadding(view, top = top)

    /** Margins in px; -1 keeps a margin as it is */
    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int = -1) {
        // A view without margin-capable layout params, such as one not yet attached or one in a
        // plain ViewGroup.LayoutParams, is left untouched.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (left != -1) params.leftMargin = left
        if (top != -1) params.topMargin = top
        if (right != -1) params.rightMargin = right
        if (bottom != -1) params.bottomMargin = bottom
        // Assigning the params back is what requests a new layout. Changing the fields alone would
        // not be applied until some other layout pass.
        view.layoutParams = params
    }

    @JvmStatic
    fun setSize(view: View?, width: Int, height: Int) {
        if (view == null) return
        // A view with no params yet gets fresh ViewGroup.LayoutParams. width and height may be the
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun setLayoutWidthAndHeight(view: View?, width: Int, height: Int) = setSize(view, width, height)

    /** Hides the soft keyboard; [target] is a View or an Activity (its focused view) */
    @JvmStatic
    fun hideSoftInput(context: Context?, target: Any?) {
        val ctx = context ?: return
        // Token search order: a View uses its own window. An Activity uses its focused view, or
        // else its decor view. Anything else falls back to the context when that context is an
        // Activity. Without a token, nothing is hidden.
        val token = when (target) {
            is View -> target.windowToken
            is Activity -> (target.currentFocus ?: target.window?.decorView)?.windowToken
            else -> (ctx as? Activity)?.let { (it.currentFocus ?: it.window?.decorView)?.windowToken }
        } ?: return
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(context: Context?, target: Any?) = hideSoftInput(context, target)

    /** the same, with the context taken from [view] */
    @JvmStatic
    fun hideSoftKeyboard(view: View?, target: Any?) = hideSoftInput(view?.context, target)

    @JvmStatic
    fun hideKeyboard(context: Context?, target: Any?) = hideSoftInput(context, target)

    /** Hides the keyboard of a view-based popup's window. */
    @JvmStatic
    fun hideKeyboard(view: View, target: Any?) = hideSoftInput(view.context, target)

    @JvmStatic
    fun showSoftInput(view: View?) {
        if (view == null) return
        // Focus is requested first so the input method attaches to this view; SHOW_IMPLICIT is a
        // request that the system may decline.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Drops clicks that come within [CLICK_INTERVAL] of the last handled one. */
    class ThrottledClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
        private var last = 0L

        override fun onClick(v: View) {
            // elapsedRealtime counts from boot and does not jump when the wall clock is changed,
            // so the interval check is not thrown off by clock changes.
            val now = android.os.SystemClock.elapsedRealtime()
            // A zero stamp lets the first click through. Only handled clicks move the stamp, so
            // dropped clicks do not extend the window. For example, clicks at 1000, 1300 and 1600
            // ms run, are dropped, and run, because 300 < 500 and 600 >= 500.
            if (last != 0L && now - last < CLICK_INTERVAL) return
            last = now
            listener.onClick(v)
        }
    }
}

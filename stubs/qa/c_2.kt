// Stand-in for XPopup's BasePopupView under its shrunk name qa.c_2: a full-window overlay added to the activity's
// content view. l()/A() show, c() dismisses; e = status (0 showing, 1 shown, 2 dismissing, 3 dismissed);
// a_5 = PopupInfo; j() runs once after the layout from getImplLayoutId() is inflated; k() runs after every
// dismiss, then the one-shot Runnable in field k.
package qa

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

open class c_2(context: Context) : FrameLayout(context) {

    @JvmField
    var a_5: i_2? = null

    /** The same PopupInfo under a readable name. */
    var config: i_2?
        get() = a_5
        set(value) {
            a_5 = value
        }

    @JvmField
    var e: Int = 3

    @JvmField
    var k: Runnable? = null

    protected var implView: View? = null
    private var created = false

    init {
        isFocusableInTouchMode = true
    }

    open fun getImplLayoutId(): Int = 0

    open fun getMaxWidth(): Int = 0

    open fun getPopupBackground(): Drawable? = null

    /** onCreate: the content is inflated. */
    open fun j() {}

    /** onDismiss. */
    open fun k() {}

    /** Background colour of the overlay around the content. */
    protected open fun shadowColor(): Int = 0x80000000.toInt()

    /** Places the inflated content inside this overlay. */
    protected open fun placeContent(content: View) {
        val maxWidth = getMaxWidth()
        val lp = LayoutParams(if (maxWidth > 0) maxWidth else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(content, lp)
    }

    fun l(): c_2 {
        if (e == 0 || e == 1) return this
        val host = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        e = 0
        if (!created) {
            created = true
            setBackgroundColor(if (a_5?.hasShadowBg == false) 0 else shadowColor())
            val layout = getImplLayoutId()
            if (layout != 0) {
                val content = LayoutInflater.from(context).inflate(layout, this, false)
                getPopupBackground()?.let { content.background = it }
                implView = content
                placeContent(content)
            }
            j()
        }
        (parent as? ViewGroup)?.removeView(this)
        host.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        requestFocus()
        e = 1
        if (a_5?.f == true) openKeyboard()
        return this
    }

    fun A(): c_2 = l()

    fun show(): c_2 = l()

    fun c() {
        if (e == 2 || e == 3) return
        e = 2
        (parent as? ViewGroup)?.removeView(this)
        e = 3
        k()
        val runnable = k
        k = null
        runnable?.run()
    }

    fun dismiss() = c()

    fun findView(id: Int): View? = findViewById(id)

    private fun openKeyboard() {
        val edit = findFirst(this, EditText::class.java) ?: return
        edit.requestFocus()
        post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a tap outside the content dismisses; touches on the content's idle parts end here too.
        val content = implView
        val inside = content != null && event.x >= content.left && event.x < content.right &&
                event.y >= content.top && event.y < content.bottom
        if (event.actionMasked == MotionEvent.ACTION_UP && !inside && a_5?.c != false) c()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP && a_5?.b != false) c()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        internal fun findActivity(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        private fun <T : View> findFirst(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) findFirst(view.getChildAt(i), type)?.let { return it }
            return null
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }
}

/*
 * Base for dialogs pinned full-width to the bottom of the window. onCreate inflates the subclass
 * layout, drops the title and window background, and optionally caps the height. It then calls
 * initViews, so subclasses bind views only after rootView exists. show applies config before
 * showing, and the dismiss listener runs dismissRunnable once.
 */
package app.dialog.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import popup.PopupConfig

/**
 * A full-width dialog at the bottom of the screen showing implLayoutId; subclasses bind views in
 * initViews. dismissRunnable runs once the dialog is closed.
 */
abstract class BottomDialog(context: Context) : Dialog(context) {

    abstract val implLayoutId: Int

    /**
     * Assigned only in onCreate; reading it before the dialog is created throws.
     */
    lateinit var rootView: View

    var dismissRunnable: Runnable? = null

    var config: PopupConfig? = null

    var shareParams: Any? = null

    /** Height limit in pixels; 0 or less keeps the layout's own height. */
    open fun getMaxHeight(): Int = 0

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = LayoutInflater.from(context).inflate(implLayoutId, null, false)
        setContentView(rootView)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val maxHeight = getMaxHeight()
        if (maxHeight > 0) {
            // Measured at screen width with unbounded height to get the natural height; only a
            // taller layout shrinks the window, e.g. 900px content with a 600px cap gives a 600px
            // window.
            rootView.measure(
                View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (rootView.measuredHeight > maxHeight) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            }
        }
        setOnDismissListener {
            // Cleared before running, so a runnable fires at most once and a later dismiss does
            // not repeat it.
            val runnable = dismissRunnable
            dismissRunnable = null
            runnable?.run()
        }
        initViews()
    }

    override fun show() {
        config?.applyTo(this)
        super.show()
    }
}

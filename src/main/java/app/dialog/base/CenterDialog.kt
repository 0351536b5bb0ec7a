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
 * A dialog in the middle of the screen showing implLayoutId; subclasses bind views in initViews.
 * dismissRunnable runs once the dialog is closed.
 */
abstract class CenterDialog(context: Context) : Dialog(context) {

    abstract val implLayoutId: Int

    lateinit var rootView: View

    var dismissRunnable: Runnable? = null

    var config: PopupConfig? = null

    /** Width in pixels; 0 or less keeps the layout's own width. */
    open fun getMaxWidth(): Int = 0

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = LayoutInflater.from(context).inflate(implLayoutId, null, false)
        setContentView(rootView)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val maxWidth = getMaxWidth()
            it.setLayout(if (maxWidth > 0) maxWidth else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        setOnDismissListener {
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

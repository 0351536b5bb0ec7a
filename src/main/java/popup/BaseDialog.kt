package popup

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

/**
 * A centered dialog showing getImplLayoutId(); subclasses bind views in initView. pendingAction
 * (also named k) runs after the dialog has closed.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    var pendingAction: Runnable? = null

    var config: PopupConfig? = null

    var k: Runnable?
        get() = pendingAction
        set(value) {
            pendingAction = value
        }

    val resources: Resources
        get() = context.resources

    abstract fun getImplLayoutId(): Int

    /** Width in pixels; 0 or less keeps the layout's own width. */
    open fun getMaxWidth(): Int = 0

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutInflater.from(context).inflate(getImplLayoutId(), null, false))
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val maxWidth = getMaxWidth()
            it.setLayout(if (maxWidth > 0) maxWidth else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        setOnDismissListener {
            val action = pendingAction
            pendingAction = null
            action?.run()
        }
        initView()
    }

    override fun show() {
        config?.applyTo(this)
        super.show()
    }

    /** Closes the dialog; pendingAction runs once it is gone. */
    fun dispatchPendingAction() {
        if (isShowing) dismiss() else {
            val action = pendingAction
            pendingAction = null
            action?.run()
        }
    }

    /** Same as dispatchPendingAction. */
    fun c() = dispatchPendingAction()
}

package popup

import android.content.Context

/**
 * A centered popup (qa.e_2) showing getImplLayoutId(); subclasses bind views in initView.
 * pendingAction (the popup's k) runs after the popup has closed.
 */
abstract class BaseDialog(context: Context) : qa.e_2(context) {

    var pendingAction: Runnable?
        get() = k
        set(value) {
            k = value
        }

    abstract override fun getImplLayoutId(): Int

    open fun initView() {}

    /** The content is inflated once, on the first show. */
    override fun j() {
        initView()
    }

    /** Closes the popup; pendingAction runs once it is gone, or at once when it is already closed. */
    fun dispatchPendingAction() {
        if (e != 3) c() else {
            val action = pendingAction
            pendingAction = null
            action?.run()
        }
    }
}

package softinput

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for an input layout. */
class SoftInputHelper(private val layout: View, private val context: Context) {

    private val manager get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Opens the keyboard for [target] (an input field of the layout). */
    fun show(target: View) {
        target.requestFocus()
        manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hide() {
        manager.hideSoftInputFromWindow(layout.windowToken, 0)
    }
}

/*
 * Hides the soft keyboard through the input method service, using the focused view's window token
 * or, failing that, the page's root view token.
 */
package common.kit.app.base.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard. */
object KeyboardUtils {

    /** Hides the keyboard shown for [fragment]'s page. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // A detached fragment has no activity, so there is nothing to hide.
        val activity = fragment.activity ?: return
        val token = activity.currentFocus?.windowToken ?: fragment.view?.windowToken ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    /** Hides the keyboard of [activity]'s window. */
    @JvmStatic
    fun closeKeyboard(context: Context, activity: Activity) {
        // With no focused view and no decor view there is no token, and the keyboard is left
        // alone.
        val token = activity.currentFocus?.windowToken ?: activity.window?.decorView?.windowToken ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }
}

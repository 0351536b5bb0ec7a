/*
 * Small colour and visibility helpers; the visibility ones do nothing on a null view.
 */
package ext

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun View?.goneView() {
    this?.visibility = View.GONE
}

fun View?.visibleView() {
    this?.visibility = View.VISIBLE
}

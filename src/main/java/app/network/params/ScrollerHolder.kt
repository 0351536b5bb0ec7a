/*
 * Hands an OverScroller factory to AppUtils.asFlow and returns that result's value, cast to
 * OverScroller.
 */
package app.network.params

import android.content.Context
import android.widget.OverScroller
import app.util2.AppUtils

class ScrollerHolder(context: Context) {
    private val scroller = AppUtils.asFlow { OverScroller(context) }

    fun getScroller(): OverScroller {
        // Throws ClassCastException if value is not an OverScroller.
        return scroller.value as OverScroller
    }

}

/*
 * Sizes and labels a MsgView badge laid out in a ConstraintLayout. setBadgeNumber draws a small
 * dot for counts of zero or less and an 18dp-high badge with text otherwise. setBadge hides the
 * view for negative counts and enlarges the zero-count dot to 8dp.
 */
package app.image.badge

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyco.tablayout.widget.MsgView
import me.jessyan.autosize.utils.AutoSizeUtils
import app.util.ViewUtils

object MsgViewBadge {

    @SuppressLint("SetTextI18n")
    fun setBadgeNumber(msgView: MsgView, badgeCount: Int) {
        // Throws ClassCastException unless the view's layout params are ConstraintLayout params.
        val layoutParams = msgView.layoutParams as ConstraintLayout.LayoutParams
        val metrics = msgView.resources.displayMetrics

        msgView.visibility = View.VISIBLE

        // Zero or negative gives a 5dp square with no text or stroke; for example, density 2.0
        // gives 10px.
        if (badgeCount <= 0) {
            msgView.setStrokeWidth(0)
            msgView.text = ""
            val rDp = (metrics.density * 5).toInt()
            layoutParams.height = rDp
            layoutParams.width = rDp
            msgView.layoutParams = layoutParams
        } else {
            // toInt truncates, so density 2.75 gives 49.5, which becomes 49px.
            val rDp = (metrics.density * 18).toInt()
            layoutParams.height = rDp
            // Single digits keep a square badge with no padding.
            if (badgeCount in 1..9) {
                layoutParams.width = rDp
                msgView.setPadding(0, 0, 0, 0)
                msgView.text = badgeCount.toString()
            } else if (badgeCount in 10..99) {
                // Two digits widen to fit the text, with 6dp padding on each side.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                val padding = (metrics.density * 6).toInt()
                msgView.setPadding(padding, 0, padding, 0)
                msgView.text = badgeCount.toString()
            } else {
                // 100 and above keep the two-digit sizing but show the fixed text "99+".
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                val padding = (metrics.density * 6).toInt()
                msgView.setPadding(padding, 0, padding, 0)
                msgView.text = "99+"
            }
            msgView.layoutParams = layoutParams
        }
    }

    fun setBadge(msgView: MsgView, badgeNumber: Int) {
        // Unlike setBadgeNumber, which always makes the view visible, a negative number here hides
        // it.
        if (badgeNumber < 0) {
            ViewUtils.gone(msgView)
            return
        }

        if (badgeNumber == 0) {
            setBadgeNumber(msgView, 0)
            // Must run after setBadgeNumber, because it overwrites the 5dp size that call set;
            // setBadge(view, 0) therefore gives an 8dp dot.
            val dp = AutoSizeUtils.dp2px(msgView.context, 8f)
            val layoutParams = msgView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = dp
            layoutParams.height = dp
            msgView.layoutParams = layoutParams
        } else {
            setBadgeNumber(msgView, badgeNumber)
        }
    }
}

/*
 * Builds objects on demand for a layout, chosen by kind. Kind 1 creates a new guideline for a
 * bottom round navigation bar, and every other kind creates a soft input helper. The guideline is
 * returned but not added to any parent, so the caller must add it.
 */
package actions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.dalnevia.parent.message.widget.ChatLayout
import com.dalnevia.parent.ui.tabs.BottomRoundNavigation
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import kotlin.jvm.internal.Lambda
import softinput.SoftInputHelper

class LayoutFactory(private val target: ConstraintLayout, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> createInputHelper()
            1 -> {
                val bnv = target as BottomRoundNavigation
                val guideline = Guideline(bnv.context)
                guideline.id = View.generateViewId()
                val lp = bnv.generateDefaultLayoutParams()
                lp.orientation = 0
                guideline.layoutParams = lp
                guideline
            }
            else -> createInputHelper()
        }
    }
    /**
     * Kind 0 expects a chat layout and any other kind a soft input constraint layout. Each helper
     * is given the layout and that layout's context.
     */
    fun createInputHelper(): SoftInputHelper {
        return when (kind) {
            0 -> {
                val cl = target as ChatLayout
                SoftInputHelper(cl, cl.context)
            }
            else -> {
                val cl = target as SoftInputConstraintLayout
                SoftInputHelper(cl, cl.context)
            }
        }
    }
}

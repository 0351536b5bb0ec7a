/*
 * Once the chat input panel has a nonzero measured size, sets its add layout's bottom margin to
 * half the height the panel has to spare and its end margin to 9 dp. For example, a 120 px panel
 * and an 80 px add layout give a 20 px bottom margin.
 */
package actions

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.lihang.ShadowLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.message.widget.ChatInputPanel
import me.jessyan.autosize.utils.AutoSizeUtils

class ChatInputLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener unregisters itself first so this runs once, because reassigning the
            // layout params below starts another layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val panel = view as ChatInputPanel
            val totalHeight = panel.height
            val shadowLayout = panel.findCacheViewById(R.id.mAddLayout) as ShadowLayout
            val shadowHeight = shadowLayout.height
            val bottomMargin = (totalHeight - shadowHeight) / 2
            val layoutParams = shadowLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = AutoSizeUtils.dp2px(panel.context, 9.0f)
            layoutParams.bottomMargin = bottomMargin
            shadowLayout.layoutParams = layoutParams
        }
    }
}

package c.k0.a.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.dalnevia.parent.R

/** The bubble shown over a chat message; tapping it runs the action (copying), which gets the popup. */
class ActionSheetDialog(context: Context) : c.w.a.g.b_2(context) {

    private var action: ((ActionSheetDialog) -> Unit)? = null

    fun onAction(block: (ActionSheetDialog) -> Unit) = apply { action = block }

    override fun getImplLayoutId(): Int = R.layout.common_layout_chat_popup_bubble_dialog

    override fun getPopupBackground(): Drawable = ColorDrawable(Color.TRANSPARENT)

    override fun j() {
        findViewById<View>(R.id.mChatPopupBubble)?.setOnClickListener { action?.invoke(this) }
    }
}
